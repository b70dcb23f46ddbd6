/*
 * Dagger members injector for PublicTestFreeTryListFragment. It first passes activity, navigator,
 * event logger and preferences to the base class's injector, then sets the fragment's own
 * mPreferences and mNavigator from a second pair of providers. Providers are kept unresolved until
 * injection, so each injectMembers call asks every provider for a value.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.app.Activity;

import com.torrolix.weidou.fragment.NetWorkLazyFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicTestFreeTryListFragment_MembersInjector implements MembersInjector<PublicTestFreeTryListFragment> {
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<Navigator> mNavigatorProvider2;

  /**
   * Only stores the providers; no value is fetched until injectMembers runs.
   */
  public PublicTestFreeTryListFragment_MembersInjector(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<Navigator> mNavigatorProvider2) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
    this.mNavigatorProvider2 = mNavigatorProvider2;
  }

  public static MembersInjector<PublicTestFreeTryListFragment> create(
      Provider<Activity> mActivityProvider, Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<Navigator> mNavigatorProvider2) {
    return new PublicTestFreeTryListFragment_MembersInjector(mActivityProvider, mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPreferencesProvider2, mNavigatorProvider2);
  }

  /**
   * Base-class fields are filled before the fragment's own two fields, which come from the second
   * Navigator and ISharedPreferences providers.
   */
  @Override
  public void injectMembers(PublicTestFreeTryListFragment instance) {
    NetWorkLazyFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMNavigator(instance, mNavigatorProvider2.get());
  }

  /**
   * Writes the field directly, which needs mPreferences to be visible from this package rather
   * than private.
   */
  public static void injectMPreferences(PublicTestFreeTryListFragment instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMNavigator(PublicTestFreeTryListFragment instance,
      Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
