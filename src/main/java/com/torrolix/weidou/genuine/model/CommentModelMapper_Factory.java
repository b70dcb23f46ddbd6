/*
 * Dagger factory for CommentModelMapper. get() pulls a UserModelMapper from its provider and
 * builds a new mapper with it on every call.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentModelMapper_Factory implements Factory<CommentModelMapper> {
  private final Provider<UserModelMapper> userModelMapperProvider;

  public CommentModelMapper_Factory(Provider<UserModelMapper> userModelMapperProvider) {
    this.userModelMapperProvider = userModelMapperProvider;
  }

  @Override
  public CommentModelMapper get() {
    // The dependency is resolved lazily, at each get(), not when the factory is constructed.
    return newInstance(userModelMapperProvider.get());
  }

  public static CommentModelMapper_Factory create(Provider<UserModelMapper> userModelMapperProvider) {
    return new CommentModelMapper_Factory(userModelMapperProvider);
  }

  public static CommentModelMapper newInstance(UserModelMapper userModelMapper) {
    return new CommentModelMapper(userModelMapper);
  }
}
