/*
 * Sets InfoCarouselFragment's Navigator and EventLogger fields from two providers. injectMembers
 * asks each provider for a value on every call and writes it through the static helpers, which
 * also allow setting one field alone. The helpers assign the fragment's fields directly, so those
 * fields must stay non-private and in this package.
 */
package com.torrolix.weidou.genuine.feature.info.carousel;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoCarouselFragment_MembersInjector implements MembersInjector<InfoCarouselFragment> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  public InfoCarouselFragment_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
  }

  public static MembersInjector<InfoCarouselFragment> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider) {
    return new InfoCarouselFragment_MembersInjector(mNavigatorProvider, mEventLoggerProvider);
  }

  @Override
  public void injectMembers(InfoCarouselFragment instance) {
    // Navigator is assigned before EventLogger; get is called on each injection, so whether the
    // same instance comes back depends on the provider.
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider.get());
  }

  public static void injectMNavigator(InfoCarouselFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMEventLogger(InfoCarouselFragment instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }
}
