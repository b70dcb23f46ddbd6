/*
 * Dagger factory for InfoCommentPresenter. It holds providers for both constructor arguments, and
 * get() resolves both and builds a new presenter through newInstance on every call. create and
 * newInstance expose the same construction as static calls.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostInfoCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoCommentPresenter_Factory implements Factory<InfoCommentPresenter> {
  private final Provider<PostInfoCommentUseCase> useCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  public InfoCommentPresenter_Factory(Provider<PostInfoCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
  }

  @Override
  public InfoCommentPresenter get() {
    // Arguments are resolved and passed in constructor order: the post use case first, then the
    // delete use case.
    return newInstance(useCaseProvider.get(), deleteCommentUseCaseProvider.get());
  }

  /**
   * Static entry point; it only forwards both providers to the constructor.
   */
  public static InfoCommentPresenter_Factory create(
      Provider<PostInfoCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    return new InfoCommentPresenter_Factory(useCaseProvider, deleteCommentUseCaseProvider);
  }

  /**
   * Builds the presenter directly from use cases the caller already holds, with no providers
   * involved.
   */
  public static InfoCommentPresenter newInstance(PostInfoCommentUseCase picuc,
      DeleteCommentUseCase dcuc) {
    return new InfoCommentPresenter(picuc, dcuc);
  }
}
