/*
 * Dagger factory that makes a new SecondhandReqModelMapper on each get(), taking a
 * SecondhandModelMapper from its provider every time.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondhandReqModelMapper_Factory implements Factory<SecondhandReqModelMapper> {
  private final Provider<SecondhandModelMapper> secondhandModelMapperProvider;

  public SecondhandReqModelMapper_Factory(Provider<SecondhandModelMapper> secondhandModelMapperProvider) {
    this.secondhandModelMapperProvider = secondhandModelMapperProvider;
  }

  @Override
  public SecondhandReqModelMapper get() {
    // Each call asks the provider anew, so the inner mapper is shared only if that provider scopes
    // it.
    return newInstance(secondhandModelMapperProvider.get());
  }

  public static SecondhandReqModelMapper_Factory create(Provider<SecondhandModelMapper> secondhandModelMapperProvider) {
    return new SecondhandReqModelMapper_Factory(secondhandModelMapperProvider);
  }

  /**
   * Builds directly from an existing SecondhandModelMapper, without the provider.
   */
  public static SecondhandReqModelMapper newInstance(SecondhandModelMapper secondhandModelMapper) {
    return new SecondhandReqModelMapper(secondhandModelMapper);
  }
}
