/*
 * Builds ArticleListPaginationPresenter for Dagger: get resolves a use case from the stored
 * provider and hands it to newInstance, which calls the injected constructor. The static create
 * and newInstance let component code build either a factory or a presenter directly.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import com.peldezo.domain.usecase.article.GetArticleListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleListPaginationPresenter_Factory implements Factory<ArticleListPaginationPresenter> {
  private final Provider<GetArticleListUseCase>
      galucProvider;

  public ArticleListPaginationPresenter_Factory(Provider<GetArticleListUseCase> galucProvider) {
    this.galucProvider = galucProvider;
  }

  @Override
  public ArticleListPaginationPresenter get() {
    // The provider is queried on every call, so whether instances are shared is left to the
    // provider's scoping.
    return newInstance(galucProvider.get());
  }

  public static ArticleListPaginationPresenter_Factory create(
      Provider<GetArticleListUseCase> galucProvider) {
    return new ArticleListPaginationPresenter_Factory(galucProvider);
  }

  public static ArticleListPaginationPresenter newInstance(GetArticleListUseCase galuc) {
    return new ArticleListPaginationPresenter(galuc);
  }
}
