/*
 * Dagger factory that builds an InfoModelMapper from a Provider of UserModelMapper. get asks the
 * provider for a mapper on each call and passes it to newInstance, which calls the injected
 * constructor; create only wraps the provider.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoModelMapper_Factory implements Factory<InfoModelMapper> {
  private final Provider<UserModelMapper> userModelMapperProvider;

  public InfoModelMapper_Factory(Provider<UserModelMapper> userModelMapperProvider) {
    this.userModelMapperProvider = userModelMapperProvider;
  }

  @Override
  public InfoModelMapper get() {
    return newInstance(userModelMapperProvider.get());
  }

  public static InfoModelMapper_Factory create(Provider<UserModelMapper> userModelMapperProvider) {
    return new InfoModelMapper_Factory(userModelMapperProvider);
  }

  public static InfoModelMapper newInstance(UserModelMapper userModelMapper) {
    return new InfoModelMapper(userModelMapper);
  }
}
