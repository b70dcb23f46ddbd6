/*
 * Builds TreasureModelMapper instances for the injector from two providers, one for the user
 * mapper and one for the comment mapper. get() asks each provider for a value on every call and
 * hands both to newInstance(). Whether the helpers are shared therefore depends on how the
 * providers are scoped.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureModelMapper_Factory implements Factory<TreasureModelMapper> {
  private final Provider<UserModelMapper> userModelMapperProvider;

  private final Provider<CommentModelMapper> commentModelMapperProvider;

  public TreasureModelMapper_Factory(Provider<UserModelMapper> userModelMapperProvider, Provider<CommentModelMapper> commentModelMapperProvider) {
    this.userModelMapperProvider = userModelMapperProvider;
    this.commentModelMapperProvider = commentModelMapperProvider;
  }

  @Override
  public TreasureModelMapper get() {
    // The provider values must follow the constructor's order: user mapper first, comment mapper
    // second.
    return newInstance(userModelMapperProvider.get(), commentModelMapperProvider.get());
  }

  public static TreasureModelMapper_Factory create(Provider<UserModelMapper> userModelMapperProvider, Provider<CommentModelMapper> commentModelMapperProvider) {
    return new TreasureModelMapper_Factory(userModelMapperProvider, commentModelMapperProvider);
  }

  public static TreasureModelMapper newInstance(UserModelMapper userModelMapper, CommentModelMapper commentModelMapper) {
    return new TreasureModelMapper(userModelMapper, commentModelMapper);
  }
}
