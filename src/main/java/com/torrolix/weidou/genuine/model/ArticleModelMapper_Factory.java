/*
 * Dagger factory for ArticleModelMapper. Each get() takes a UserModelMapper from the provider and
 * passes it to the constructor, returning a new mapper every call.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleModelMapper_Factory implements Factory<ArticleModelMapper> {
  private final Provider<UserModelMapper> userModelMapperProvider;

  public ArticleModelMapper_Factory(Provider<UserModelMapper> userModelMapperProvider) {
    this.userModelMapperProvider = userModelMapperProvider;
  }

  @Override
  public ArticleModelMapper get() {
    // The provider is queried here, at get() time, not when the factory is built.
    return newInstance(userModelMapperProvider.get());
  }

  public static ArticleModelMapper_Factory create(Provider<UserModelMapper> userModelMapperProvider) {
    return new ArticleModelMapper_Factory(userModelMapperProvider);
  }

  public static ArticleModelMapper newInstance(UserModelMapper userModelMapper) {
    return new ArticleModelMapper(userModelMapper);
  }
}
