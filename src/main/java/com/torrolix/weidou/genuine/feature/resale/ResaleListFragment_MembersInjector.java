/*
 * Dagger MembersInjector for ResaleListFragment. It holds providers for an EventLogger and a
 * Navigator, and on injectMembers it takes one instance from each and writes it into the fragment.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.torrolix.weidou.fragment.NetWorkFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResaleListFragment_MembersInjector implements MembersInjector<ResaleListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public ResaleListFragment_MembersInjector(Provider<EventLogger> mEventLoggerProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<ResaleListFragment> create(
      Provider<EventLogger> mEventLoggerProvider, Provider<Navigator> mNavigatorProvider) {
    return new ResaleListFragment_MembersInjector(mEventLoggerProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(ResaleListFragment instance) {
    // The event logger field belongs to the NetWorkFragment base, so that injector's static setter
    // is reused. The navigator goes into the fragment's own field.
    NetWorkFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  public static void injectMNavigator(ResaleListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
