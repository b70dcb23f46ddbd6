/*
 * Dagger factory for FavoModelMapper, which needs four mappers. It keeps one provider per
 * dependency and asks each for an instance in get(). Every get() therefore builds a new
 * FavoModelMapper with its dependencies passed in constructor order: article, info, treasure and
 * second-hand mappers.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoModelMapper_Factory implements Factory<FavoModelMapper> {
  /**
   * Each of the four providers is held as given and only queried when get() runs.
   */
  private final Provider<ArticleModelMapper> articleModelMapperProvider;

  private final Provider<InfoModelMapper> infoModelMapperProvider;

  private final Provider<TreasureModelMapper> treasureModelMapperProvider;

  private final Provider<SecondhandModelMapper> secondhandModelMapperProvider;

  public FavoModelMapper_Factory(Provider<ArticleModelMapper> articleModelMapperProvider, Provider<InfoModelMapper> infoModelMapperProvider, Provider<TreasureModelMapper> treasureModelMapperProvider, Provider<SecondhandModelMapper> secondhandModelMapperProvider) {
    this.articleModelMapperProvider = articleModelMapperProvider;
    this.infoModelMapperProvider = infoModelMapperProvider;
    this.treasureModelMapperProvider = treasureModelMapperProvider;
    this.secondhandModelMapperProvider = secondhandModelMapperProvider;
  }

  @Override
  public FavoModelMapper get() {
    // The argument order must match the FavoModelMapper constructor: article, info, treasure,
    // second-hand.
    return newInstance(articleModelMapperProvider.get(), infoModelMapperProvider.get(), treasureModelMapperProvider.get(), secondhandModelMapperProvider.get());
  }

  /**
   * Static entry point that wraps the four providers without resolving any of them.
   */
  public static FavoModelMapper_Factory create(Provider<ArticleModelMapper> articleModelMapperProvider, Provider<InfoModelMapper> infoModelMapperProvider, Provider<TreasureModelMapper> treasureModelMapperProvider, Provider<SecondhandModelMapper> secondhandModelMapperProvider) {
    return new FavoModelMapper_Factory(articleModelMapperProvider, infoModelMapperProvider, treasureModelMapperProvider, secondhandModelMapperProvider);
  }

  /**
   * Builds a mapper directly from already resolved instances; get() resolves the providers and
   * then calls this.
   */
  public static FavoModelMapper newInstance(ArticleModelMapper articleModelMapper, InfoModelMapper infoModelMapper, TreasureModelMapper treasureModelMapper, SecondhandModelMapper secondhandModelMapper) {
    return new FavoModelMapper(articleModelMapper, infoModelMapper, treasureModelMapper, secondhandModelMapper);
  }
}
