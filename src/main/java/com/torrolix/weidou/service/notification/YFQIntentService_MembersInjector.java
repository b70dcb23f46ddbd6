/*
 * Dagger members injector for YFQIntentService. injectMembers takes an EventLogger from the
 * provider on each call and assigns the protected field directly, which is possible because this
 * class shares the service's package. The static injectMEventLogger lets generated code set the
 * field without an injector instance.
 */
package com.torrolix.weidou.service.notification;

import com.torrolix.weidou.genuine.event.EventLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YFQIntentService_MembersInjector implements MembersInjector<YFQIntentService> {
  private final Provider<EventLogger> mEventLoggerProvider;

  public YFQIntentService_MembersInjector(Provider<EventLogger> mEventLoggerProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
  }

  public static MembersInjector<YFQIntentService> create(
      Provider<EventLogger> mEventLoggerProvider) {
    return new YFQIntentService_MembersInjector(mEventLoggerProvider);
  }

  @Override
  public void injectMembers(YFQIntentService instance) {
    injectMEventLogger(instance, mEventLoggerProvider.get());
  }

  public static void injectMEventLogger(YFQIntentService instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }
}
