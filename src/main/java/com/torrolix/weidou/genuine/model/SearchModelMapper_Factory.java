/*
 * Dagger factory for SearchModelMapper. It keeps one provider per sub-mapper, and on each get() it
 * asks all three for an instance and passes them to a new mapper.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchModelMapper_Factory implements Factory<SearchModelMapper> {
  private final Provider<InfoModelMapper> infoModelMapperProvider;

  private final Provider<ArticleModelMapper> articleModelMapperProvider;

  private final Provider<TreasureModelMapper> treasureModelMapperProvider;

  public SearchModelMapper_Factory(Provider<InfoModelMapper> infoModelMapperProvider, Provider<ArticleModelMapper> articleModelMapperProvider, Provider<TreasureModelMapper> treasureModelMapperProvider) {
    this.infoModelMapperProvider = infoModelMapperProvider;
    this.articleModelMapperProvider = articleModelMapperProvider;
    this.treasureModelMapperProvider = treasureModelMapperProvider;
  }

  @Override
  public SearchModelMapper get() {
    // Arguments go in constructor order: info, article, treasure. They are different types, so a
    // mix-up fails to compile rather than sending data to the wrong mapper.
    return newInstance(infoModelMapperProvider.get(), articleModelMapperProvider.get(), treasureModelMapperProvider.get());
  }

  public static SearchModelMapper_Factory create(Provider<InfoModelMapper> infoModelMapperProvider, Provider<ArticleModelMapper> articleModelMapperProvider, Provider<TreasureModelMapper> treasureModelMapperProvider) {
    return new SearchModelMapper_Factory(infoModelMapperProvider, articleModelMapperProvider, treasureModelMapperProvider);
  }

  /**
   * Builds the mapper directly from ready instances and bypasses the providers.
   */
  public static SearchModelMapper newInstance(InfoModelMapper infoModelMapper, ArticleModelMapper articleModelMapper, TreasureModelMapper treasureModelMapper) {
    return new SearchModelMapper(infoModelMapper, articleModelMapper, treasureModelMapper);
  }
}
