/*
 * Builds ArticleCommentPresenter for Dagger from providers of the post and delete use cases. get()
 * takes one value from each provider and passes them to newInstance() in that order, and every
 * get() call constructs a new presenter. create() wraps the two providers in a factory.
 * newInstance() builds the presenter directly from use cases the caller already holds.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostArticleCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleCommentPresenter_Factory implements Factory<ArticleCommentPresenter> {
  private final Provider<PostArticleCommentUseCase> useCaseProvider;

  private final Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider;

  public ArticleCommentPresenter_Factory(
      Provider<PostArticleCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;
    this.deleteCommentUseCaseProvider = deleteCommentUseCaseProvider;
  }

  @Override
  public ArticleCommentPresenter get() {
    return newInstance(
        useCaseProvider.get(), deleteCommentUseCaseProvider.get());
  }

  public static ArticleCommentPresenter_Factory create(
      Provider<PostArticleCommentUseCase> useCaseProvider,
      Provider<DeleteCommentUseCase> deleteCommentUseCaseProvider) {
    return new ArticleCommentPresenter_Factory(useCaseProvider, deleteCommentUseCaseProvider);
  }

  public static ArticleCommentPresenter newInstance(
      PostArticleCommentUseCase useCase, DeleteCommentUseCase deleteCommentUseCase) {
    return new ArticleCommentPresenter(useCase, deleteCommentUseCase);
  }
}
