/*
 * Connects the injector to the presenter's constructor. create() wraps a use-case provider, and
 * each get() asks that provider for a use case and passes it to newInstance(), which calls the
 * constructor directly.
 */
package com.torrolix.weidou.genuine.feature.info.list;

import com.peldezo.domain.usecase.info.GetInfoRequestUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps no instance: every get() builds a new presenter from whatever use case the provider
 * returns.
 */
public final class InfoListPaginationPresenter_Factory implements Factory<InfoListPaginationPresenter> {
  private final Provider<GetInfoRequestUseCase> useCaseProvider;

  public InfoListPaginationPresenter_Factory(Provider<GetInfoRequestUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public InfoListPaginationPresenter get() {
    // The use case is fetched on each call, so whether two presenters share one use case depends
    // on what the provider returns.
    return newInstance(useCaseProvider.get());
  }

  public static InfoListPaginationPresenter_Factory create(Provider<GetInfoRequestUseCase> useCaseProvider) {
    return new InfoListPaginationPresenter_Factory(useCaseProvider);
  }

  /** Proxies {@link InfoListPaginationPresenter#InfoListPaginationPresenter} */
  public static InfoListPaginationPresenter newInstance(GetInfoRequestUseCase giruc) {
    return new InfoListPaginationPresenter(giruc);
  }
}
