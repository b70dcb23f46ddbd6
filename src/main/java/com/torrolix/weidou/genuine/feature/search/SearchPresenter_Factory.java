/*
 * Supplies SearchPresenter instances to Dagger: create() returns one shared factory, held lazily
 * by InstanceHolder, and get() goes through newInstance() to the no-argument constructor.
 */
package com.torrolix.weidou.genuine.feature.search;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() returns a new SearchPresenter.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  @Override
  public SearchPresenter get() {
    return newInstance();
  }

  public static SearchPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SearchPresenter newInstance() {
    return new SearchPresenter();
  }

  private static final class InstanceHolder {
    private static final SearchPresenter_Factory INSTANCE = new SearchPresenter_Factory();
  }
}
