/*
 * Dagger factory for the stateless carousel mapper. get and newInstance each build a fresh
 * InfoCarouselModelMapper on every call, and create returns a new factory that needs no
 * dependencies.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

public final class InfoCarouselModelMapper_Factory implements Factory<InfoCarouselModelMapper> {
  public InfoCarouselModelMapper_Factory() {
  }

  @Override
  public InfoCarouselModelMapper get() {
    return newInstance();
  }

  public static InfoCarouselModelMapper_Factory create() {
    return new InfoCarouselModelMapper_Factory();
  }

  public static InfoCarouselModelMapper newInstance() {
    return new InfoCarouselModelMapper();
  }
}
