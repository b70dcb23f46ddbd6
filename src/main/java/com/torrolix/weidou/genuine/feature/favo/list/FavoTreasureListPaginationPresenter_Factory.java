/*
 * Dagger factory for FavoTreasureListPaginationPresenter: it holds a provider of
 * GetFavoTreasureListUseCase, resolves it on each get and builds the presenter through
 * newInstance.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import com.peldezo.domain.usecase.favo.GetFavoTreasureListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoTreasureListPaginationPresenter_Factory implements Factory<FavoTreasureListPaginationPresenter> {
  private final Provider<GetFavoTreasureListUseCase> useCaseProvider;

  public FavoTreasureListPaginationPresenter_Factory(
      Provider<GetFavoTreasureListUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FavoTreasureListPaginationPresenter get() {
    // Builds a new presenter every call; keeping one per activity is the component's task.
    return newInstance(useCaseProvider.get());
  }

  public static FavoTreasureListPaginationPresenter_Factory create(
      Provider<GetFavoTreasureListUseCase> useCaseProvider) {
    return new FavoTreasureListPaginationPresenter_Factory(useCaseProvider);
  }

  /**
   * Proxies {@link FavoTreasureListPaginationPresenter#FavoTreasureListPaginationPresenter}.
   */
  public static FavoTreasureListPaginationPresenter newInstance(
      GetFavoTreasureListUseCase useCase) {
    return new FavoTreasureListPaginationPresenter(useCase);
  }
}
