/*
 * Fills the injected fields of PublicTestRulesActivity from four providers. injectMembers first
 * sets the base activity's navigator, event logger and preferences, then the activity's own
 * mNavigator. Each provider is asked once per injection, so what the two navigator providers
 * return decides whether the base and subclass navigators are the same object.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicTestRulesActivity_MembersInjector implements MembersInjector<PublicTestRulesActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Supplies PublicTestRulesActivity's own mNavigator, separate from the navigator given to the
   * base activity.
   */
  private final Provider<Navigator> mNavigatorProvider2;

  public PublicTestRulesActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mNavigatorProvider2 = mNavigatorProvider2;
  }

  public static MembersInjector<PublicTestRulesActivity> create(
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider, Provider<Navigator> mNavigatorProvider2) {
    return new PublicTestRulesActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mNavigatorProvider2);
  }

  @Override
  public void injectMembers(PublicTestRulesActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // This runs after the base fields, so the subclass's mNavigator is set last.
    injectMNavigator(instance, mNavigatorProvider2.get());
  }

  /**
   * This works because the class shares the activity's package, where the package-private
   * mNavigator is visible.
   */
  public static void injectMNavigator(PublicTestRulesActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
