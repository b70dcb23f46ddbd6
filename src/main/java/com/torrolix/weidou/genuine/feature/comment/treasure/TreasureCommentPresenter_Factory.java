/*
 * Creates TreasureCommentPresenter instances for injection. Two providers, one for the treasure
 * posting use case and one for the delete use case, are held. get draws from both and hands the
 * values to newInstance. create wraps the providers into a factory.
 */
package com.torrolix.weidou.genuine.feature.comment.treasure;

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
    // Both providers are queried on every call, and a new presenter is built each time.
    return newInstance(useCaseProvider.get(), deleteCommentUseCaseProvider.get());
  }

  public static TreasureCommentPresenter_Factory create(
      Provider<PostTreasureCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    return new TreasureCommentPresenter_Factory(useCaseProvider, deleteCommentUseCaseProvider);
  }

  /**
   * Argument order follows the presenter constructor: the posting use case first, then the delete
   * use case.
   */
  public static TreasureCommentPresenter newInstance(PostTreasureCommentUseCase ptcuc,
      DeleteCommentUseCase dcuc) {
    return new TreasureCommentPresenter(ptcuc, dcuc);
  }
}
