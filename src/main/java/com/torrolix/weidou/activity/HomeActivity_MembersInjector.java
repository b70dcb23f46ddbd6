/*
 * Dagger members injector for HomeActivity, holding one provider per injected member.
 * injectMembers calls get() on each provider in turn. The first three values go to inherited
 * members through BaseActivity_MembersInjector, the rest to HomeActivity's fields through the
 * static inject methods below. Those methods write the fields directly, so the matching
 * HomeActivity fields cannot be private. create forwards its thirteen providers to the constructor
 * in the same positional order.
 */
package com.torrolix.weidou.activity;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.profile.me.MyProfilePresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.systemmessage.ClearSystemMessageUseCase;
import com.peldezo.domain.usecase.user.GetAccountMsgNotifUseCase;
import com.peldezo.domain.usecase.user.GetArticleNotifUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.UpdateCountryCodeCase;
import com.peldezo.domain.usecase.user.UpdateGeTuiTagUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * The first three providers serve the base-class members; the remaining ten serve fields reached
   * through HomeActivity.
   */
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<MyProfilePresenter> mPresenterProvider;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  /**
   * Second EventLogger provider, kept apart from mEventLoggerProvider, so the two values come from
   * independent get() calls.
   */
  private final Provider<EventLogger> mEventLoggerProvider2;

  /**
   * Same split as for the event logger: this preferences provider feeds injectMPreferences of this
   * class, not the base injector.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<GetLocalMeUseCase> mGetLocalMeUseCaseProvider;

  private final Provider<UpdateCountryCodeCase> mUpdateCountryCodeCaseProvider;

  private final Provider<ClearSystemMessageUseCase> mClearSystemMessageUseCaseProvider;

  private final Provider<GetArticleNotifUseCase> mGetArticleNotifUseCaseProvider;

  private final Provider<GetAccountMsgNotifUseCase> mGetAccountMsgNotifUseCaseProvider;

  private final Provider<UpdateGeTuiTagUseCase> mUpdateGeTuiTagUseCaseProvider;

  public HomeActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MyProfilePresenter> mPresenterProvider,
      Provider<ApiEndpoint> mApiEndpointProvider, Provider<EventLogger> mEventLoggerProvider2,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<GetLocalMeUseCase> mGetLocalMeUseCaseProvider,
      Provider<UpdateCountryCodeCase> mUpdateCountryCodeCaseProvider,
      Provider<ClearSystemMessageUseCase> mClearSystemMessageUseCaseProvider,
      Provider<GetArticleNotifUseCase> mGetArticleNotifUseCaseProvider,
      Provider<GetAccountMsgNotifUseCase> mGetAccountMsgNotifUseCaseProvider,
      Provider<UpdateGeTuiTagUseCase> mUpdateGeTuiTagUseCaseProvider) {
    // Plain storage: nothing is resolved here, so no dependency is created until injectMembers
    // runs.
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mEventLoggerProvider2 = mEventLoggerProvider2;
    this.mPreferencesProvider2 = mPreferencesProvider2;
    this.mGetLocalMeUseCaseProvider = mGetLocalMeUseCaseProvider;
    this.mUpdateCountryCodeCaseProvider = mUpdateCountryCodeCaseProvider;
    this.mClearSystemMessageUseCaseProvider = mClearSystemMessageUseCaseProvider;
    this.mGetArticleNotifUseCaseProvider = mGetArticleNotifUseCaseProvider;
    this.mGetAccountMsgNotifUseCaseProvider = mGetAccountMsgNotifUseCaseProvider;
    this.mUpdateGeTuiTagUseCaseProvider = mUpdateGeTuiTagUseCaseProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MyProfilePresenter> mPresenterProvider,
      Provider<ApiEndpoint> mApiEndpointProvider, Provider<EventLogger> mEventLoggerProvider2,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<GetLocalMeUseCase> mGetLocalMeUseCaseProvider,
      Provider<UpdateCountryCodeCase> mUpdateCountryCodeCaseProvider,
      Provider<ClearSystemMessageUseCase> mClearSystemMessageUseCaseProvider,
      Provider<GetArticleNotifUseCase> mGetArticleNotifUseCaseProvider,
      Provider<GetAccountMsgNotifUseCase> mGetAccountMsgNotifUseCaseProvider,
      Provider<UpdateGeTuiTagUseCase> mUpdateGeTuiTagUseCaseProvider) {
    // Arguments are forwarded by position. The EventLogger and ISharedPreferences pairs share
    // types, so swapping either pair would still compile but inject the wrong values.
    return new HomeActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider, mApiEndpointProvider, mEventLoggerProvider2, mPreferencesProvider2, mGetLocalMeUseCaseProvider, mUpdateCountryCodeCaseProvider, mClearSystemMessageUseCaseProvider, mGetArticleNotifUseCaseProvider, mGetAccountMsgNotifUseCaseProvider, mUpdateGeTuiTagUseCaseProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // Inherited members are filled first. mEventLogger and mPreferences are written again
    // afterwards from the second providers, so where both writes land on the same field, the
    // second value is kept.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // Each get() runs once per injection; whether the instance is shared elsewhere depends on how
    // the provider is scoped in the component.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider2.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMGetLocalMeUseCase(instance, mGetLocalMeUseCaseProvider.get());
    injectMUpdateCountryCodeCase(instance, mUpdateCountryCodeCaseProvider.get());
    injectMClearSystemMessageUseCase(instance, mClearSystemMessageUseCaseProvider.get());
    injectMGetArticleNotifUseCase(instance, mGetArticleNotifUseCaseProvider.get());
    injectMGetAccountMsgNotifUseCase(instance, mGetAccountMsgNotifUseCaseProvider.get());
    injectMUpdateGeTuiTagUseCase(instance, mUpdateGeTuiTagUseCaseProvider.get());
  }

  public static void injectMPresenter(HomeActivity instance,
      MyProfilePresenter mPresenter) {
    // Each static helper here is a single field assignment with no null check, so a provider
    // returning null leaves the field null.
    instance.mPresenter = mPresenter;
  }

  public static void injectMApiEndpoint(HomeActivity instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }

  public static void injectMEventLogger(HomeActivity instance, EventLogger mEventLogger) {
    // Writes instance.mEventLogger as seen from HomeActivity; injectMembers calls it after the
    // base injector has assigned the inherited logger.
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMPreferences(HomeActivity instance,
      ISharedPreferences mPreferences) {
    // Same pattern for preferences: it runs after the base injector's injectMPreferences and uses
    // the value from mPreferencesProvider2.
    instance.mPreferences = mPreferences;
  }

  public static void injectMGetLocalMeUseCase(HomeActivity instance,
      GetLocalMeUseCase mGetLocalMeUseCase) {
    instance.mGetLocalMeUseCase = mGetLocalMeUseCase;
  }

  public static void injectMUpdateCountryCodeCase(HomeActivity instance,
      UpdateCountryCodeCase mUpdateCountryCodeCase) {
    instance.mUpdateCountryCodeCase = mUpdateCountryCodeCase;
  }

  public static void injectMClearSystemMessageUseCase(HomeActivity instance,
      ClearSystemMessageUseCase mClearSystemMessageUseCase) {
    instance.mClearSystemMessageUseCase = mClearSystemMessageUseCase;
  }

  public static void injectMGetArticleNotifUseCase(HomeActivity instance,
      GetArticleNotifUseCase mGetArticleNotifUseCase) {
    instance.mGetArticleNotifUseCase = mGetArticleNotifUseCase;
  }

  public static void injectMGetAccountMsgNotifUseCase(HomeActivity instance,
      GetAccountMsgNotifUseCase mGetAccountMsgNotifUseCase) {
    instance.mGetAccountMsgNotifUseCase = mGetAccountMsgNotifUseCase;
  }

  public static void injectMUpdateGeTuiTagUseCase(HomeActivity instance,
      UpdateGeTuiTagUseCase mUpdateGeTuiTagUseCase) {
    instance.mUpdateGeTuiTagUseCase = mUpdateGeTuiTagUseCase;
  }
}
