/*
 * Fills BaseActivity's mNavigator, mEventLogger and mPreferences fields. create wraps one provider
 * for each, and injectMembers takes a value from every provider on each call and assigns it
 * through a static setter. The setters write one field each and can be called separately.
 */
package com.torrolix.weidou.genuine.core;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Providers are queried on every injectMembers call rather than once at construction.
   */
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  public BaseActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<BaseActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new BaseActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Assignment order is navigator, event logger, preferences. An exception from a provider stops
    // the remaining assignments.
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  public static void injectMNavigator(BaseActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMEventLogger(BaseActivity instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMPreferences(BaseActivity instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
