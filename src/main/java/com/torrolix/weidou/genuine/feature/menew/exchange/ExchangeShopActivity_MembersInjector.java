/*
 * Fills ExchangeShopActivity's injected fields from providers, Dagger MembersInjector style.
 * injectMembers first sets the BaseActivity fields through BaseActivity_MembersInjector, then this
 * class's own fields. There are two providers each for ISharedPreferences and EventLogger: the
 * first of each pair feeds the BaseActivity setters, the second the same-named fields declared on
 * ExchangeShopActivity.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeShopActivity_MembersInjector implements MembersInjector<ExchangeShopActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<MeNewPresenter> mMeNewPresenterProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<EventLogger> mEventLoggerProvider2;

  /**
   * The parameter order must match create and the order in which injectMembers uses the providers.
   */
  public ExchangeShopActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MeNewPresenter> mMeNewPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<EventLogger> mEventLoggerProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mMeNewPresenterProvider = mMeNewPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
    this.mEventLoggerProvider2 = mEventLoggerProvider2;
  }

  public static MembersInjector<ExchangeShopActivity> create(
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MeNewPresenter> mMeNewPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<EventLogger> mEventLoggerProvider2) {
    return new ExchangeShopActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mMeNewPresenterProvider, mPreferencesProvider2, mEventLoggerProvider2);
  }

  @Override
  public void injectMembers(ExchangeShopActivity instance) {
    // get() runs on every injection, so each provider decides whether instances are shared or new.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMMeNewPresenter(instance, mMeNewPresenterProvider.get());
    // mPreferencesProvider2 and mEventLoggerProvider2 write the subclass's own fields, not the
    // ones set on BaseActivity above.
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMEventLogger(instance, mEventLoggerProvider2.get());
  }

  /**
   * These static setters write the fields directly. That works because this class shares the
   * activity's package and the target fields are not private.
   */
  public static void injectMMeNewPresenter(ExchangeShopActivity instance,
      MeNewPresenter mMeNewPresenter) {
    instance.mMeNewPresenter = mMeNewPresenter;
  }

  public static void injectMPreferences(ExchangeShopActivity instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMEventLogger(ExchangeShopActivity instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }
}
