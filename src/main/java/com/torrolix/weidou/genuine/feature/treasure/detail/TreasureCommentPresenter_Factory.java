/*
 * Dagger factory for TreasureCommentPresenter. get() asks both providers for a value and builds a
 * new presenter on each call, since nothing here caches the result. create wraps providers for the
 * component, and newInstance builds a presenter from use cases that are already resolved.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostTreasureCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureCommentPresenter_Factory implements Factory<TreasureCommentPresenter> {
  private final Provider<PostTreasureCommentUseCase> useCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  public TreasureCommentPresenter_Factory(Provider<PostTreasureCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
  }

  @Override
  public TreasureCommentPresenter get() {
    // Provider order matches the presenter's constructor: the posting use case comes first and the
    // delete use case second.
    return newInstance(useCaseProvider.get(), deleteCommentUseCaseProvider.get());
  }

  public static TreasureCommentPresenter_Factory create(
      Provider<PostTreasureCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    return new TreasureCommentPresenter_Factory(useCaseProvider, deleteCommentUseCaseProvider);
  }

  public static TreasureCommentPresenter newInstance(PostTreasureCommentUseCase useCase,
      DeleteCommentUseCase deleteCommentUseCase) {
    return new TreasureCommentPresenter(useCase, deleteCommentUseCase);
  }
}
