/*
 * Supplies ResaleCommentPresenter for injection. It holds providers for the comment-posting and
 * comment-deleting use cases. get() pulls one value from each on every call and hands both to
 * newInstance, which calls the constructor; create only stores the providers.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostSecondhandCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResaleCommentPresenter_Factory implements Factory<ResaleCommentPresenter> {
  private final Provider<PostSecondhandCommentUseCase> useCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  public ResaleCommentPresenter_Factory(
      Provider<PostSecondhandCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
  }

  @Override
  public ResaleCommentPresenter get() {
    // Order matters: the posting use case comes first and the delete use case second, matching the
    // constructor.
    return newInstance(useCaseProvider.get(), deleteCommentUseCaseProvider.get());
  }

  public static ResaleCommentPresenter_Factory create(
      Provider<PostSecondhandCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    return new ResaleCommentPresenter_Factory(useCaseProvider, deleteCommentUseCaseProvider);
  }

  public static ResaleCommentPresenter newInstance(PostSecondhandCommentUseCase useCase, DeleteCommentUseCase deleteCommentUseCase) {
    return new ResaleCommentPresenter(useCase, deleteCommentUseCase);
  }
}
