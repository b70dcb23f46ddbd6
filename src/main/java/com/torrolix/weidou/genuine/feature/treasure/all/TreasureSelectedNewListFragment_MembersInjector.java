/*
 * Dagger members injector that fills TreasureSelectedNewListFragment's injectable fields from four
 * providers. injectMembers takes one value from each provider per call and writes them in a fixed
 * order. The EventLogger field declared on NetWorkFragment goes first, through that class's own
 * injector, then this fragment's preferences, event logger and navigator. There are two separate
 * EventLogger providers because the base class and the fragment each hold their own logger field,
 * so the two fields can receive different objects unless the provider is scoped.
 */
package com.torrolix.weidou.genuine.feature.treasure.all;

import com.torrolix.weidou.fragment.NetWorkFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureSelectedNewListFragment_MembersInjector implements MembersInjector<TreasureSelectedNewListFragment> {
  /**
   * Feeds the NetWorkFragment base-class logger field, not the fragment's own logger.
   */
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Feeds the fragment's own mEventLogger through injectMEventLogger below.
   */
  private final Provider<EventLogger> mEventLoggerProvider2;

  private final Provider<Navigator> mNavigatorProvider;

  public TreasureSelectedNewListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EventLogger> mEventLoggerProvider2,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mEventLoggerProvider2 = mEventLoggerProvider2;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<TreasureSelectedNewListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EventLogger> mEventLoggerProvider2,
      Provider<Navigator> mNavigatorProvider) {
    return new TreasureSelectedNewListFragment_MembersInjector(mEventLoggerProvider, mPreferencesProvider, mEventLoggerProvider2, mNavigatorProvider);
  }

  @Override
  public void injectMembers(TreasureSelectedNewListFragment instance) {
    // Base-class fields are set before the subclass's own fields, so the superclass injector runs
    // first.
    NetWorkFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider2.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMPreferences(TreasureSelectedNewListFragment instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMEventLogger(TreasureSelectedNewListFragment instance,
      EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMNavigator(TreasureSelectedNewListFragment instance,
      Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
