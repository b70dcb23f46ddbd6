/*
 * Dagger factory that creates a new SecondhandModelMapper on each get(), taking a UserModelMapper
 * and a CommentModelMapper from their providers each time.
 */
package com.torrolix.weidou.genuine.model;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SecondhandModelMapper_Factory implements Factory<SecondhandModelMapper> {
  private final Provider<UserModelMapper> userModelMapperProvider;

  private final Provider<CommentModelMapper> commentModelMapperProvider;

  public SecondhandModelMapper_Factory(Provider<UserModelMapper> userModelMapperProvider, Provider<CommentModelMapper> commentModelMapperProvider) {
    this.userModelMapperProvider = userModelMapperProvider;
    this.commentModelMapperProvider = commentModelMapperProvider;
  }

  @Override
  public SecondhandModelMapper get() {
    // Both providers are asked on every call, so whether the dependencies are shared depends on
    // their scopes.
    return newInstance(userModelMapperProvider.get(), commentModelMapperProvider.get());
  }

  public static SecondhandModelMapper_Factory create(Provider<UserModelMapper> userModelMapperProvider, Provider<CommentModelMapper> commentModelMapperProvider) {
    return new SecondhandModelMapper_Factory(userModelMapperProvider, commentModelMapperProvider);
  }

  /**
   * Direct construction from ready instances, in constructor order: the user mapper, then the
   * comment mapper.
   */
  public static SecondhandModelMapper newInstance(UserModelMapper userModelMapper, CommentModelMapper commentModelMapper) {
    return new SecondhandModelMapper(userModelMapper, commentModelMapper);
  }
}
