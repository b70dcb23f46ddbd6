/*
 * Fills BaseFragment's injected activity, navigator and event logger. create wraps one provider
 * per field, and injectMembers takes a value from each provider on every call and assigns it
 * through the static setters. Each setter writes a single field and can be used on its own.
 */
package com.torrolix.weidou.genuine.core;

import android.app.Activity;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  /**
   * The Activity provider supplies the host that BaseFragment stores in mActivity.
   */
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  public BaseFragment_MembersInjector(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
  }

  public static MembersInjector<BaseFragment> create(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider) {
    return new BaseFragment_MembersInjector(mActivityProvider, mNavigatorProvider, mEventLoggerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // Fields are assigned as activity, navigator, event logger. If a provider throws, the fields
    // after it stay unset.
    injectMActivity(instance, mActivityProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider.get());
  }

  public static void injectMActivity(BaseFragment instance, Activity mActivity) {
    instance.mActivity = mActivity;
  }

  public static void injectMNavigator(BaseFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMEventLogger(BaseFragment instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }
}
