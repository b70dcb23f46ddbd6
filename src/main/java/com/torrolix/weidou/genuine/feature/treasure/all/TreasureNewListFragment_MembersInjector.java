/*
 * Fills the injected fields of a TreasureNewListFragment from six providers. injectMembers first
 * sets the activity, navigator, event logger and preferences through
 * NetWorkLazyFragment_MembersInjector. It then sets the fragment's own mPreferences and mNavigator
 * from the second preferences and navigator providers. Each call takes one value from every
 * provider, so the fragment holds whatever each provider yields at that moment.
 */
package com.torrolix.weidou.genuine.feature.treasure.all;

import android.app.Activity;

import com.torrolix.weidou.fragment.NetWorkLazyFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureNewListFragment_MembersInjector implements MembersInjector<TreasureNewListFragment> {
  /**
   * The first four providers feed the base-class injector; the two ending in 2 feed this class's
   * own fields.
   */
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<Navigator> mNavigatorProvider2;

  public TreasureNewListFragment_MembersInjector(Provider<Activity> mActivityProvider,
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

  /**
   * Takes the providers in the same order as the constructor and only wraps them; no provider is
   * called until injectMembers.
   */
  public static MembersInjector<TreasureNewListFragment> create(
      Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<Navigator> mNavigatorProvider2) {
    return new TreasureNewListFragment_MembersInjector(mActivityProvider,
        mNavigatorProvider,
        mEventLoggerProvider,
        mPreferencesProvider,
        mPreferencesProvider2,
        mNavigatorProvider2);
  }

  /**
   * Base-class fields are set before this class's fields.
   */
  @Override
  public void injectMembers(TreasureNewListFragment instance) {
    NetWorkLazyFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMNavigator(instance, mNavigatorProvider2.get());
  }

  /**
   * Writes the field directly, which relies on mPreferences having package access;
   * injectMNavigator does the same for mNavigator.
   */
  public static void injectMPreferences(TreasureNewListFragment instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMNavigator(TreasureNewListFragment instance,
      Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
