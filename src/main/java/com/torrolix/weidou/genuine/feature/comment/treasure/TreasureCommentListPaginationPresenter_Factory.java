/*
 * Creates TreasureCommentListPaginationPresenter instances for injection. get pulls a use case
 * from the provider and passes it to newInstance, which calls the @Inject constructor. create is
 * the static entry point for wiring the provider in.
 */
package com.torrolix.weidou.genuine.feature.comment.treasure;

import com.peldezo.domain.usecase.comment.GetTreasureCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureCommentListPaginationPresenter_Factory implements Factory<TreasureCommentListPaginationPresenter> {
  private final Provider<GetTreasureCommentUseCase> useCaseProvider;

  public TreasureCommentListPaginationPresenter_Factory(
      Provider<GetTreasureCommentUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public TreasureCommentListPaginationPresenter get() {
    // Each call builds a new presenter; this factory caches nothing itself.
    return newInstance(useCaseProvider.get());
  }

  public static TreasureCommentListPaginationPresenter_Factory create(
      Provider<GetTreasureCommentUseCase> useCaseProvider) {
    return new TreasureCommentListPaginationPresenter_Factory(useCaseProvider);
  }

  public static TreasureCommentListPaginationPresenter newInstance(GetTreasureCommentUseCase gtcuc) {
    return new TreasureCommentListPaginationPresenter(gtcuc);
  }
}
