/*
 * Dagger factory that builds a new MessageModelMapper on each get(), taking a UserModelMapper from
 * the provider at that moment.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageModelMapper_Factory implements Factory<MessageModelMapper> {
  private final Provider<UserModelMapper> userModelMapperProvider;

  public MessageModelMapper_Factory(Provider<UserModelMapper> userModelMapperProvider) {
    this.userModelMapperProvider = userModelMapperProvider;
  }

  @Override
  public MessageModelMapper get() {
    // Asks the provider on every get(), so whether the dependency is shared depends on that
    // provider's scope.
    return newInstance(userModelMapperProvider.get());
  }

  public static MessageModelMapper_Factory create(Provider<UserModelMapper> userModelMapperProvider) {
    return new MessageModelMapper_Factory(userModelMapperProvider);
  }

  /**
   * Static path for building the mapper from an existing instance without a provider.
   */
  public static MessageModelMapper newInstance(UserModelMapper userModelMapper) {
    return new MessageModelMapper(userModelMapper);
  }
}
