/*
 * Dagger factory for ResaleCommentListPaginationPresenter: get asks the use-case provider for an
 * instance and passes it to newInstance, which calls the constructor directly. This factory
 * applies no scoping itself, so each get call builds a new presenter.
 */
package com.torrolix.weidou.genuine.feature.comment.resale;

import com.peldezo.domain.usecase.comment.GetSecondhandCommentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResaleCommentListPaginationPresenter_Factory implements Factory<ResaleCommentListPaginationPresenter> {
  private final Provider<GetSecondhandCommentUseCase> useCaseProvider;

  public ResaleCommentListPaginationPresenter_Factory(
      Provider<GetSecondhandCommentUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ResaleCommentListPaginationPresenter get() {
    // The use case is fetched on every call, so its own binding decides whether several presenters
    // share one.
    return newInstance(useCaseProvider.get());
  }

  public static ResaleCommentListPaginationPresenter_Factory create(
      Provider<GetSecondhandCommentUseCase> useCaseProvider) {
    return new ResaleCommentListPaginationPresenter_Factory(useCaseProvider);
  }

  public static ResaleCommentListPaginationPresenter newInstance(GetSecondhandCommentUseCase useCase) {
    return new ResaleCommentListPaginationPresenter(useCase);
  }
}
