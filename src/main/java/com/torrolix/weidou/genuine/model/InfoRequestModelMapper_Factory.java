/*
 * Dagger factory for InfoRequestModelMapper. Each get call pulls an InfoModelMapper from the
 * stored provider and passes it to newInstance, which calls the injected constructor. create only
 * stores the provider for later get calls.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoRequestModelMapper_Factory implements Factory<InfoRequestModelMapper> {
  private final Provider<InfoModelMapper> infoModelMapperProvider;

  public InfoRequestModelMapper_Factory(Provider<InfoModelMapper> infoModelMapperProvider) {
    this.infoModelMapperProvider = infoModelMapperProvider;
  }

  @Override
  public InfoRequestModelMapper get() {
    return newInstance(infoModelMapperProvider.get());
  }

  public static InfoRequestModelMapper_Factory create(Provider<InfoModelMapper> infoModelMapperProvider) {
    return new InfoRequestModelMapper_Factory(infoModelMapperProvider);
  }

  public static InfoRequestModelMapper newInstance(InfoModelMapper infoModelMapper) {
    return new InfoRequestModelMapper(infoModelMapper);
  }
}
