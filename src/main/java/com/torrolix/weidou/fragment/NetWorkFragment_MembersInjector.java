/*
 * Dagger members injector for NetWorkFragment that fills its EventLogger field. The constructor
 * keeps the provider, injectMembers asks it for a logger each time it is called, and
 * injectMEventLogger assigns that logger to the instance.
 */
package com.torrolix.weidou.fragment;

import com.torrolix.weidou.genuine.event.EventLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetWorkFragment_MembersInjector implements MembersInjector<NetWorkFragment> {
    private final Provider<EventLogger> mEventLoggerProvider;

    public NetWorkFragment_MembersInjector(Provider<EventLogger> mEventLoggerProvider) {
        this.mEventLoggerProvider = mEventLoggerProvider;
    }

    public static MembersInjector<NetWorkFragment> create(Provider<EventLogger> mEventLoggerProvider) {
        return new NetWorkFragment_MembersInjector(mEventLoggerProvider);
    }

    @Override
    public void injectMembers(NetWorkFragment instance) {
        // One provider lookup is made for each injected instance.
        injectMEventLogger(instance, mEventLoggerProvider.get());
    }

    /**
     * A direct field write, which only works because the injector lives in the fragment's package.
     */
    public static void injectMEventLogger(NetWorkFragment instance, EventLogger mEventLogger) {
        instance.mEventLogger = mEventLogger;
    }
}
