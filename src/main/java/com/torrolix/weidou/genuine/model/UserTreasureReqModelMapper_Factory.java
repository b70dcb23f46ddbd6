/*
 * Dagger factory for UserTreasureReqModelMapper. It keeps a provider of TreasureModelMapper and
 * resolves it on each get(), so every call yields a new outer mapper. create() and newInstance()
 * are the static entry points.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserTreasureReqModelMapper_Factory implements Factory<UserTreasureReqModelMapper> {
  private final Provider<TreasureModelMapper> treasureModelMapperProvider;

  public UserTreasureReqModelMapper_Factory(Provider<TreasureModelMapper> treasureModelMapperProvider) {
    this.treasureModelMapperProvider = treasureModelMapperProvider;
  }

  @Override
  public UserTreasureReqModelMapper get() {
    // Each get() builds a new mapper around whatever the provider returns at that moment.
    return newInstance(treasureModelMapperProvider.get());
  }

  public static UserTreasureReqModelMapper_Factory create(Provider<TreasureModelMapper> treasureModelMapperProvider) {
    return new UserTreasureReqModelMapper_Factory(treasureModelMapperProvider);
  }

  public static UserTreasureReqModelMapper newInstance(TreasureModelMapper treasureModelMapper) {
    return new UserTreasureReqModelMapper(treasureModelMapper);
  }
}
