/*
 * Dagger factory with no dependencies. create returns the one shared factory held in
 * InstanceHolder, which is built on first use. get and newInstance build a new
 * PhotoUploadPresenter on each call.
 */
package com.torrolix.weidou.genuine.feature.photo;

import dagger.internal.Factory;

/**
 * Dagger factory. Every get() returns a new PhotoUploadPresenter.
 */
public final class PhotoUploadPresenter_Factory implements Factory<PhotoUploadPresenter> {
  @Override
  public PhotoUploadPresenter get() {
    return newInstance();
  }

  public static PhotoUploadPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PhotoUploadPresenter newInstance() {
    return new PhotoUploadPresenter();
  }

  private static final class InstanceHolder {
    private static final PhotoUploadPresenter_Factory INSTANCE = new PhotoUploadPresenter_Factory();
  }
}
