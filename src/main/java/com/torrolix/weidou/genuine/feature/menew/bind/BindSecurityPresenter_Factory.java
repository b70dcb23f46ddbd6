/*
 * Dagger factory that builds BindSecurityPresenter from a LogoutUseCase provider. get() takes a
 * use case from the provider on each call and passes it to newInstance. newInstance can also be
 * called directly with a ready LogoutUseCase.
 */
package com.torrolix.weidou.genuine.feature.menew.bind;

import com.peldezo.domain.usecase.user.LogoutUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindSecurityPresenter_Factory implements Factory<BindSecurityPresenter> {
  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  public BindSecurityPresenter_Factory(Provider<LogoutUseCase> logoutUseCaseProvider) {
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  @Override
  public BindSecurityPresenter get() {
    return newInstance(logoutUseCaseProvider.get());
  }

  public static BindSecurityPresenter_Factory create(
      Provider<LogoutUseCase> logoutUseCaseProvider) {
    return new BindSecurityPresenter_Factory(logoutUseCaseProvider);
  }

  public static BindSecurityPresenter newInstance(LogoutUseCase logoutUseCase) {
    return new BindSecurityPresenter(logoutUseCase);
  }
}
