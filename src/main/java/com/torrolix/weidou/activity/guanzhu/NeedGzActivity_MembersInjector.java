/*
 * Dagger MembersInjector that sets NeedGzActivity's mEventLogger field from a Provider.
 * injectMembers fetches a value from the provider on each call and assigns it through the static
 * injectMEventLogger.
 */
package com.torrolix.weidou.activity.guanzhu;

import com.torrolix.weidou.genuine.event.EventLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NeedGzActivity_MembersInjector implements MembersInjector<NeedGzActivity> {
  private final Provider<EventLogger> mEventLoggerProvider;

  public NeedGzActivity_MembersInjector(Provider<EventLogger> mEventLoggerProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
  }

  public static MembersInjector<NeedGzActivity> create(
      Provider<EventLogger> mEventLoggerProvider) {
    return new NeedGzActivity_MembersInjector(mEventLoggerProvider);
  }

  @Override
  public void injectMembers(NeedGzActivity instance) {
    // Calls get() once per injection; whether that yields a shared instance depends on the
    // provider's binding.
    injectMEventLogger(instance, mEventLoggerProvider.get());
  }

  public static void injectMEventLogger(NeedGzActivity instance, EventLogger mEventLogger) {
    // A direct field write, which works because mEventLogger is package-private and this class is
    // in the same package.
    instance.mEventLogger = mEventLogger;
  }
}
