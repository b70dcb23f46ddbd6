/*
 * Dagger factory for UserSecondhandReqModelMapper. It holds a provider for the
 * SecondhandModelMapper dependency and resolves it on each get(), then passes it to newInstance().
 * create() wraps a provider, and newInstance() builds a mapper from a ready dependency.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserSecondhandReqModelMapper_Factory implements Factory<UserSecondhandReqModelMapper> {
  private final Provider<SecondhandModelMapper> secondhandModelMapperProvider;

  public UserSecondhandReqModelMapper_Factory(Provider<SecondhandModelMapper> secondhandModelMapperProvider) {
    this.secondhandModelMapperProvider = secondhandModelMapperProvider;
  }

  @Override
  public UserSecondhandReqModelMapper get() {
    // The provider is asked on every call, so whether the inner mapper is shared is decided by the
    // provider's binding and not here.
    return newInstance(secondhandModelMapperProvider.get());
  }

  public static UserSecondhandReqModelMapper_Factory create(Provider<SecondhandModelMapper> secondhandModelMapperProvider) {
    return new UserSecondhandReqModelMapper_Factory(secondhandModelMapperProvider);
  }

  public static UserSecondhandReqModelMapper newInstance(SecondhandModelMapper secondhandModelMapper) {
    return new UserSecondhandReqModelMapper(secondhandModelMapper);
  }
}
