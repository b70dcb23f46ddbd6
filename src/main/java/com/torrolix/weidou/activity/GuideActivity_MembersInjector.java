/*
 * Dagger members injector for GuideActivity: it keeps four providers and takes one instance from
 * each in injectMembers. The first three go to inherited members through
 * BaseActivitySignNew_MembersInjector, the last to GuideActivity's own mSharedPreferences.
 */
package com.torrolix.weidou.activity;

import com.torrolix.weidou.genuine.core.BaseActivitySignNew_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * This is one of two separate ISharedPreferences providers: it feeds the base-class preference
   * field, the next one the activity's own field. Each is resolved by its own get() call.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  public GuideActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider) {
    return new GuideActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    BaseActivitySignNew_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivitySignNew_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivitySignNew_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // Base-class members are assigned first, the activity's own field last.
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMSharedPreferences(GuideActivity instance,
      ISharedPreferences mSharedPreferences) {
    // Writes the field directly, which works only because mSharedPreferences in GuideActivity is
    // not private and shares this package.
    instance.mSharedPreferences = mSharedPreferences;
  }
}
