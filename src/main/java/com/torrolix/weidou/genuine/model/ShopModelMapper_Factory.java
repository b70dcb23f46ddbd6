/*
 * Supplies ShopModelMapper instances to the injector. get() delegates to newInstance(), so each
 * call builds a new mapper, which needs no dependencies.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

public final class ShopModelMapper_Factory implements Factory<ShopModelMapper> {
  public ShopModelMapper_Factory() {
  }

  @Override
  public ShopModelMapper get() {
    return newInstance();
  }

  public static ShopModelMapper_Factory create() {
    return new ShopModelMapper_Factory();
  }

  public static ShopModelMapper newInstance() {
    return new ShopModelMapper();
  }
}
