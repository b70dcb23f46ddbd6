/*
 * Dagger members injector for HomePageFragment that sets its one @Inject field, the EventLogger.
 * The provider is called once for each injectMembers call, and the static injectMEventLogger can
 * also set the field directly on an existing instance.
 */
package com.torrolix.weidou.fragment;

import com.torrolix.weidou.genuine.event.EventLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomePageFragment_MembersInjector implements MembersInjector<HomePageFragment> {
    private final Provider<EventLogger> mEventLoggerProvider;

    public HomePageFragment_MembersInjector(Provider<EventLogger> mEventLoggerProvider) {
        this.mEventLoggerProvider = mEventLoggerProvider;
    }

    public static MembersInjector<HomePageFragment> create(Provider<EventLogger> mEventLoggerProvider) {
        return new HomePageFragment_MembersInjector(mEventLoggerProvider);
    }

    @Override
    public void injectMembers(HomePageFragment instance) {
        // The provider is asked for a logger each time a fragment is injected.
        injectMEventLogger(instance, mEventLoggerProvider.get());
    }

    /**
     * This writes the package-private field directly, so it must stay in the same package as the
     * fragment.
     */
    public static void injectMEventLogger(HomePageFragment instance, EventLogger mEventLogger) {
        instance.mEventLogger = mEventLogger;
    }
}
