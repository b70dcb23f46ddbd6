/*
 * Supplies SynopsisModelMapper instances to the injector. get() calls newInstance(), so every
 * request gets a new mapper built with no dependencies.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

public final class SynopsisModelMapper_Factory implements Factory<SynopsisModelMapper> {
  public SynopsisModelMapper_Factory() {
  }

  @Override
  public SynopsisModelMapper get() {
    return newInstance();
  }

  public static SynopsisModelMapper_Factory create() {
    return new SynopsisModelMapper_Factory();
  }

  public static SynopsisModelMapper newInstance() {
    return new SynopsisModelMapper();
  }
}
