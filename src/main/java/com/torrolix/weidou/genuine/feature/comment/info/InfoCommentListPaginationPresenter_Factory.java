/*
 * Dagger factory for InfoCommentListPaginationPresenter. Each get() call asks the use-case
 * provider for an instance and builds a new presenter from it through newInstance. Any reuse of
 * presenters must come from a surrounding scope.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import com.peldezo.domain.usecase.comment.GetInfoCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoCommentListPaginationPresenter_Factory
    implements Factory<InfoCommentListPaginationPresenter> {
  private final Provider<GetInfoCommentUseCase> useCaseProvider;

  public InfoCommentListPaginationPresenter_Factory(Provider<GetInfoCommentUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public InfoCommentListPaginationPresenter get() {
    return newInstance(useCaseProvider.get());
  }

  /**
   * Static entry point; it only wraps the given provider in a new factory.
   */
  public static InfoCommentListPaginationPresenter_Factory create(
      Provider<GetInfoCommentUseCase> useCaseProvider) {
    return new InfoCommentListPaginationPresenter_Factory(useCaseProvider);
  }

  /**
   * Builds the presenter from a use case the caller already holds, with no Provider involved.
   */
  public static InfoCommentListPaginationPresenter newInstance(GetInfoCommentUseCase gicuc) {
    return new InfoCommentListPaginationPresenter(gicuc);
  }
}
