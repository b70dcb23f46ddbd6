/*
 * Dagger member injector for TopicDetailActivity. injectMembers first passes the navigator, logger
 * and preferences to BaseActivity_MembersInjector. It then sets the activity's own mEventLogger
 * and mPreferences fields from a second logger provider and a second preferences provider, so each
 * of those types is fetched twice per injection. The static setters assign the fields directly,
 * which works because this class sits in the activity's package and the fields are not private.
 */
package com.torrolix.weidou.genuine.feature.topic;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TopicDetailActivity_MembersInjector implements MembersInjector<TopicDetailActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<EventLogger> mEventLoggerProvider2;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public TopicDetailActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EventLogger> mEventLoggerProvider2,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mEventLoggerProvider2 = mEventLoggerProvider2;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  // Factory that takes the providers in the same order as the constructor.
  public static MembersInjector<TopicDetailActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EventLogger> mEventLoggerProvider2,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    return new TopicDetailActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mEventLoggerProvider2, mPreferencesProvider2);
  }

  @Override
  public void injectMembers(TopicDetailActivity instance) {
    // Base-class members are injected first, then the activity's own fields.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider2.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  public static void injectMEventLogger(TopicDetailActivity instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMPreferences(TopicDetailActivity instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
