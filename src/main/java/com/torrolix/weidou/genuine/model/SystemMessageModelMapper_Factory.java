/*
 * Supplies SystemMessageModelMapper instances to the injector. get() delegates to newInstance(),
 * so each call returns a new mapper, which takes no dependencies.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

public final class SystemMessageModelMapper_Factory implements Factory<SystemMessageModelMapper> {
  public SystemMessageModelMapper_Factory() {
  }

  @Override
  public SystemMessageModelMapper get() {
    return newInstance();
  }

  public static SystemMessageModelMapper_Factory create() {
    return new SystemMessageModelMapper_Factory();
  }

  public static SystemMessageModelMapper newInstance() {
    return new SystemMessageModelMapper();
  }
}
