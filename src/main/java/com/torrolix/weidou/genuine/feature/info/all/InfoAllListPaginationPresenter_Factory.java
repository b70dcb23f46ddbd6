/*
 * Dagger factory for the general info list presenter. create wraps a use-case provider, and each
 * get resolves that provider once and builds a new presenter through newInstance.
 */
package com.torrolix.weidou.genuine.feature.info.all;

import com.peldezo.domain.usecase.info.GetInfoRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InfoAllListPaginationPresenter_Factory implements Factory<InfoAllListPaginationPresenter> {
  private final Provider<GetInfoRequestUseCase> useCaseProvider;

  public InfoAllListPaginationPresenter_Factory(Provider<GetInfoRequestUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  /**
   * No caching happens here, so a single instance per scope depends on the component that wraps
   * this factory.
   */
  @Override
  public InfoAllListPaginationPresenter get() {
    return newInstance(useCaseProvider.get());
  }

  public static InfoAllListPaginationPresenter_Factory create(Provider<GetInfoRequestUseCase> useCaseProvider) {
    return new InfoAllListPaginationPresenter_Factory(useCaseProvider);
  }

  /** Proxies {@link InfoAllListPaginationPresenter#InfoAllListPaginationPresenter} */
  public static InfoAllListPaginationPresenter newInstance(GetInfoRequestUseCase giruc) {
    return new InfoAllListPaginationPresenter(giruc);
  }
}
