/*
 * Dagger factory for SecondhandTypesListMapper, which has no dependencies, so each get() simply
 * constructs a new mapper.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

public final class SecondhandTypesListMapper_Factory implements Factory<SecondhandTypesListMapper> {
  public SecondhandTypesListMapper_Factory() {
  }

  @Override
  public SecondhandTypesListMapper get() {
    return newInstance();
  }

  public static SecondhandTypesListMapper_Factory create() {
    return new SecondhandTypesListMapper_Factory();
  }

  /**
   * Same construction as get(), but needs no factory instance.
   */
  public static SecondhandTypesListMapper newInstance() {
    return new SecondhandTypesListMapper();
  }
}
