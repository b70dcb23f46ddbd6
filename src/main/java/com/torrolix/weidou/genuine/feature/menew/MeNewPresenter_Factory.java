/*
 * Builds MeNewPresenter instances for Dagger. It holds one Provider per constructor dependency,
 * and get pulls a value from each provider and hands them to newInstance in constructor order. The
 * static create method wraps the constructor. newInstance lets a caller that already holds the
 * dependencies build a presenter without providers. Each get call yields a new presenter, while
 * whether the dependencies are new depends on what each provider returns.
 */
package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.usecase.user.GetAccountStatusUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;
import com.peldezo.domain.usecase.user.LoginFacebookUseCase;
import com.peldezo.domain.usecase.user.LoginWechatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeNewPresenter_Factory implements Factory<MeNewPresenter> {
  /**
   * The providers are stored unresolved and are only asked for values inside get.
   */
  private final Provider<LoginWechatUseCase> loginWechatUseCaseProvider;

  private final Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider;

  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<GetAccountStatusUseCase> getAccountStatusUseCaseProvider;

  private final Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  public MeNewPresenter_Factory(
      Provider<LoginWechatUseCase> loginWechatUseCaseProvider,
      Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider,
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<GetAccountStatusUseCase> getAccountStatusUseCaseProvider,
      Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    this.loginWechatUseCaseProvider = loginWechatUseCaseProvider;
    this.loginFacebookUseCaseProvider = loginFacebookUseCaseProvider;
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.getAccountStatusUseCaseProvider = getAccountStatusUseCaseProvider;
    this.getLocalMeUseInfoCaseProvider = getLocalMeUseInfoCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
  }

  @Override
  public MeNewPresenter get() {
    // The arguments follow the MeNewPresenter constructor order: WeChat login, Facebook login,
    // local user, account status, local info, then the event logger.
    return newInstance(
        loginWechatUseCaseProvider.get(),
        loginFacebookUseCaseProvider.get(),
        getLocalMeUseCaseProvider.get(),
        getAccountStatusUseCaseProvider.get(),
        getLocalMeUseInfoCaseProvider.get(),
        eventLoggerProvider.get());
  }

  /**
   * Equivalent to calling the constructor, offered as a static entry point.
   */
  public static MeNewPresenter_Factory create(
      Provider<LoginWechatUseCase> loginWechatUseCaseProvider,
      Provider<LoginFacebookUseCase> loginFacebookUseCaseProvider,
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<GetAccountStatusUseCase> getAccountStatusUseCaseProvider,
      Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider,
      Provider<EventLogger> eventLoggerProvider) {
    return new MeNewPresenter_Factory(
        loginWechatUseCaseProvider,
        loginFacebookUseCaseProvider,
        getLocalMeUseCaseProvider,
        getAccountStatusUseCaseProvider,
        getLocalMeUseInfoCaseProvider,
        eventLoggerProvider);
  }

  /**
   * Builds the presenter directly from concrete dependencies, bypassing the providers.
   */
  public static MeNewPresenter newInstance(
      LoginWechatUseCase loginWechatUseCase,
      LoginFacebookUseCase loginFacebookUseCase,
      GetLocalMeUseCase getLocalMeUseCase,
      GetAccountStatusUseCase getAccountStatusUseCase,
      GetLocalMeUseInfoCase getLocalMeUseInfoCase,
      EventLogger eventLogger) {
    return new MeNewPresenter(
        loginWechatUseCase,
        loginFacebookUseCase,
        getLocalMeUseCase,
        getAccountStatusUseCase,
        getLocalMeUseInfoCase,
        eventLogger);
  }
}
