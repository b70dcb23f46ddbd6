/*
 * Sets TopicFragment's Navigator and EventLogger fields from two providers. injectMembers takes
 * one value from each provider per call and writes it through the static helpers, which can also
 * set a single field alone. The helpers assign fields directly, so those fields must stay
 * non-private and in this package.
 */
package com.torrolix.weidou.genuine.feature.topic;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicFragment_MembersInjector implements MembersInjector<TopicFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  public TopicFragment_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
  }

  public static MembersInjector<TopicFragment> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider) {
    return new TopicFragment_MembersInjector(mNavigatorProvider, mEventLoggerProvider);
  }

  @Override
  public void injectMembers(TopicFragment instance) {
    // Navigator goes in before EventLogger; a fresh get is made on every injection.
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider.get());
  }

  public static void injectMNavigator(TopicFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMEventLogger(TopicFragment instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }
}
