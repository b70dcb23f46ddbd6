/*
 * Builds TreasureReqModelMapper instances for the injector, taking the TreasureModelMapper from a
 * provider.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureReqModelMapper_Factory implements Factory<TreasureReqModelMapper> {
  /**
   * Held as a provider rather than a mapper, so the value is looked up anew each time get() runs.
   */
  private final Provider<TreasureModelMapper> treasureModelMapperProvider;

  public TreasureReqModelMapper_Factory(Provider<TreasureModelMapper> treasureModelMapperProvider) {
    this.treasureModelMapperProvider = treasureModelMapperProvider;
  }

  @Override
  public TreasureReqModelMapper get() {
    // Each call creates a new TreasureReqModelMapper around whatever the provider returns.
    return newInstance(treasureModelMapperProvider.get());
  }

  public static TreasureReqModelMapper_Factory create(Provider<TreasureModelMapper> treasureModelMapperProvider) {
    return new TreasureReqModelMapper_Factory(treasureModelMapperProvider);
  }

  public static TreasureReqModelMapper newInstance(TreasureModelMapper treasureModelMapper) {
    return new TreasureReqModelMapper(treasureModelMapper);
  }
}
