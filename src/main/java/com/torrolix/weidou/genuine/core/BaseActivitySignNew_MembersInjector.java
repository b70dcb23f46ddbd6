/*
 * Fills BaseActivitySignNew's three injected fields. create wraps one provider per field, and
 * injectMembers takes a fresh value from each provider on every call and assigns it through the
 * static setters. Each static setter writes one field directly, so it can also be called on its
 * own.
 */
package com.torrolix.weidou.genuine.core;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivitySignNew_MembersInjector implements MembersInjector<BaseActivitySignNew> {
  /**
   * Each provider is kept and queried on every injection, so whether instances are shared depends
   * on the provider.
   */
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  public BaseActivitySignNew_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<BaseActivitySignNew> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new BaseActivitySignNew_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider);
  }

  @Override
  public void injectMembers(BaseActivitySignNew instance) {
    // Fields are set in the order navigator, event logger, preferences. A provider that throws
    // leaves the later fields unset.
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  public static void injectMNavigator(BaseActivitySignNew instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMEventLogger(BaseActivitySignNew instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMPreferences(BaseActivitySignNew instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
