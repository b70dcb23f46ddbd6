/*
 * Dagger's factory for LoginPresenter: it stores three providers and, on each get, asks each
 * provider for a value and passes them to the constructor through newInstance. create builds the
 * factory from the providers, and newInstance builds a presenter straight from values with no
 * factory at all.
 */
package com.torrolix.weidou.wxapi;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.usecase.user.LoginFacebookUseCase;
import com.peldezo.domain.usecase.user.LoginWechatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Every get() builds a new LoginPresenter from the current provider values.
 */
public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  /**
   * Asked anew on every get, so whether presenters share a use case depends on how that provider
   * is bound.
   */
  private final Provider<LoginWechatUseCase> loginWechatUseCaseProvider;

  private final Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public LoginPresenter_Factory(Provider<LoginWechatUseCase> loginWechatUseCaseProvider,
      Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loginWechatUseCaseProvider = loginWechatUseCaseProvider;
    this.loginFacebookUseCaseProvider = loginFacebookUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Every get builds a fresh presenter, so two calls never hand out the same instance.
    return newInstance(loginWechatUseCaseProvider.get(), loginFacebookUseCaseProvider.get(),
        eventLoggerProvider.get());
  }

  /**
   * Static builder for the factory; it only stores the providers and asks none of them for a
   * value.
   */
  public static LoginPresenter_Factory create(
      Provider<LoginWechatUseCase> loginWechatUseCaseProvider,
      Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new LoginPresenter_Factory(loginWechatUseCaseProvider, loginFacebookUseCaseProvider,
        eventLoggerProvider);
  }

  /** Proxies {@link LoginPresenter#LoginPresenter} */
  public static LoginPresenter newInstance(LoginWechatUseCase loginWechatUseCase,
      LoginFacebookUseCase loginFacebookUseCase, EventLogger eventLogger) {
    // Lets code build a presenter from values it already holds, with no provider involved.
    return new LoginPresenter(loginWechatUseCase, loginFacebookUseCase, eventLogger);
  }
}
