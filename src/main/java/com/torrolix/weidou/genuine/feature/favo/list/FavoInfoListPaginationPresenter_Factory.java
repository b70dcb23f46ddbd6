/*
 * Dagger factory that builds a FavoInfoListPaginationPresenter from a provided
 * GetFavoInfoListUseCase; get fetches the use case on each call and hands it to newInstance.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import com.peldezo.domain.usecase.favo.GetFavoInfoListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavoInfoListPaginationPresenter_Factory
    implements Factory<FavoInfoListPaginationPresenter> {
  private final Provider<GetFavoInfoListUseCase> useCaseProvider;

  public FavoInfoListPaginationPresenter_Factory(
      Provider<GetFavoInfoListUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public FavoInfoListPaginationPresenter get() {
    // Builds a new presenter on every call; any reuse within the activity scope is handled by the
    // component, not here.
    return newInstance(useCaseProvider.get());
  }

  public static FavoInfoListPaginationPresenter_Factory create(
      Provider<GetFavoInfoListUseCase> useCaseProvider) {
    return new FavoInfoListPaginationPresenter_Factory(useCaseProvider);
  }

  /** Proxies {@link FavoInfoListPaginationPresenter#FavoInfoListPaginationPresenter}. */
  public static FavoInfoListPaginationPresenter newInstance(GetFavoInfoListUseCase useCase) {
    return new FavoInfoListPaginationPresenter(useCase);
  }
}
