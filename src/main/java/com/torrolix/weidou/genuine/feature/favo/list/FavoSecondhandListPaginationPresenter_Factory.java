/*
 * Dagger factory for FavoSecondhandListPaginationPresenter: it stores a provider of
 * GetFavoSecondhandListUseCase and, on each get, resolves the use case and calls the presenter
 * constructor through newInstance.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import com.peldezo.domain.usecase.favo.GetFavoSecondhandListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoSecondhandListPaginationPresenter_Factory implements Factory<FavoSecondhandListPaginationPresenter> {
  private final Provider<GetFavoSecondhandListUseCase> useCaseProvider;

  public FavoSecondhandListPaginationPresenter_Factory(
      Provider<GetFavoSecondhandListUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FavoSecondhandListPaginationPresenter get() {
    // No caching here; every call returns a newly built presenter, and the activity scope is kept
    // by the component.
    return newInstance(useCaseProvider.get());
  }

  public static FavoSecondhandListPaginationPresenter_Factory create(
      Provider<GetFavoSecondhandListUseCase> useCaseProvider) {
    return new FavoSecondhandListPaginationPresenter_Factory(useCaseProvider);
  }

  /**
   * Proxies {@link FavoSecondhandListPaginationPresenter#FavoSecondhandListPaginationPresenter}.
   */
  public static FavoSecondhandListPaginationPresenter newInstance(
      GetFavoSecondhandListUseCase useCase) {
    return new FavoSecondhandListPaginationPresenter(useCase);
  }
}
