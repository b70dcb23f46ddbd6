/*
 * Fills the injected fields of ExchangeShopDetailActivity from four providers. Three providers go
 * through BaseActivity_MembersInjector for the inherited navigator, event logger and preferences,
 * and the fourth sets the activity's own mNavigator field. Each provider's get() is called once
 * per injectMembers call.
 */
package com.torrolix.weidou.genuine.feature.menew.exchange;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ExchangeShopDetailActivity_MembersInjector implements MembersInjector<ExchangeShopDetailActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * A second Navigator provider, separate from mNavigatorProvider, that feeds the field declared
   * on the activity itself rather than the one on BaseActivity.
   */
  private final Provider<Navigator> mActivityNavigatorProvider;

  public ExchangeShopDetailActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mActivityNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mActivityNavigatorProvider = mActivityNavigatorProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<ExchangeShopDetailActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mActivityNavigatorProvider) {
    return new ExchangeShopDetailActivity_MembersInjector(
        mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mActivityNavigatorProvider);
  }

  @Override
  public void injectMembers(ExchangeShopDetailActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // Runs after the base-class injections and writes the package-private field directly; initView
    // later assigns a new Navigator to this same field.
    injectMNavigator(instance, mActivityNavigatorProvider.get());
  }

  public static void injectMNavigator(ExchangeShopDetailActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
