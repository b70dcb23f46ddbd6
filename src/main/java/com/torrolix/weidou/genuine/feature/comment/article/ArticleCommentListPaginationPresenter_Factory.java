/*
 * Builds ArticleCommentListPaginationPresenter for Dagger. get() takes a use case from the
 * provider and passes it to newInstance(). create() wraps a provider in a factory, and
 * newInstance() lets callers build the presenter from a use case they already hold.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import com.peldezo.domain.usecase.comment.GetArticleCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleCommentListPaginationPresenter_Factory implements Factory<ArticleCommentListPaginationPresenter> {
  private final Provider<GetArticleCommentUseCase> useCaseProvider;

  public ArticleCommentListPaginationPresenter_Factory(Provider<GetArticleCommentUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ArticleCommentListPaginationPresenter get() {
    return newInstance(useCaseProvider.get());
  }

  public static ArticleCommentListPaginationPresenter_Factory create(Provider<GetArticleCommentUseCase> useCaseProvider) {
    return new ArticleCommentListPaginationPresenter_Factory(useCaseProvider);
  }

  public static ArticleCommentListPaginationPresenter newInstance(GetArticleCommentUseCase useCase) {
    return new ArticleCommentListPaginationPresenter(useCase);
  }
}
