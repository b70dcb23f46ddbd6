/*
 * Dagger factory that builds the search presenter from a search use case provider and a
 * hot-article use case provider. Each get call pulls one value from each provider and passes them
 * to the constructor through newInstance. create only wraps the providers, and nothing is fetched
 * until get is called.
 */
package com.torrolix.weidou.genuine.feature.search.article;

import com.peldezo.domain.usecase.search.SearchArticleHotUseCase;
import com.peldezo.domain.usecase.search.SearchArticleUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchArticleListPaginationPresenter_Factory implements Factory<SearchArticleListPaginationPresenter> {
  private final Provider<SearchArticleUseCase> useCaseProvider;
  private final Provider<SearchArticleHotUseCase> searchArticleHotUseCaseProvider;

  public SearchArticleListPaginationPresenter_Factory(
      Provider<SearchArticleUseCase> useCaseProvider, Provider<SearchArticleHotUseCase> searchArticleHotUseCaseProvider) {
    this.useCaseProvider = useCaseProvider;

    this.searchArticleHotUseCaseProvider = searchArticleHotUseCaseProvider;
  }

  @Override
  public SearchArticleListPaginationPresenter get() {
    // Constructs a new presenter on every call. This factory does not apply any per-activity
    // reuse.
    return newInstance(
        useCaseProvider.get(), searchArticleHotUseCaseProvider.get());
  }

  public static SearchArticleListPaginationPresenter_Factory create(
      Provider<SearchArticleUseCase> useCaseProvider, Provider<SearchArticleHotUseCase> searchArticleHotUseCaseProvider) {
    return new SearchArticleListPaginationPresenter_Factory(useCaseProvider, searchArticleHotUseCaseProvider);
  }

  /**
   * Builds the presenter from instances the caller already holds, without going through any
   * provider.
   */
  public static SearchArticleListPaginationPresenter newInstance(
      SearchArticleUseCase searchArticleUseCase, SearchArticleHotUseCase searchArticleHotUseCase) {
    return new SearchArticleListPaginationPresenter(searchArticleUseCase, searchArticleHotUseCase);
  }
}
