/*
 * Dagger members injector for the generic NetWorkLazyFragment that fills its four @Inject fields:
 * the Activity, the Navigator, the EventLogger and the shared preferences. A single instance works
 * for any ViewBinding type argument, because it only touches fields declared in the base class.
 * Each injectMembers call asks every provider once, in a fixed order, and hands the value to the
 * matching static setter.
 */
package com.torrolix.weidou.fragment;

import android.app.Activity;

import androidx.viewbinding.ViewBinding;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps the binding type parameter so it matches MembersInjector for the parameterised fragment
 * type.
 */
public final class NetWorkLazyFragment_MembersInjector<VB extends ViewBinding> implements MembersInjector<NetWorkLazyFragment<VB>> {
    private final Provider<Activity> mActivityProvider;

    private final Provider<Navigator> mNavigatorProvider;

    private final Provider<EventLogger> mEventLoggerProvider;

    private final Provider<ISharedPreferences> mPreferencesProvider;

    /**
     * Each provider is stored as given, and nothing is fetched until injectMembers runs.
     */
    public NetWorkLazyFragment_MembersInjector(Provider<Activity> mActivityProvider, Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mPreferencesProvider) {
        this.mActivityProvider = mActivityProvider;
        this.mNavigatorProvider = mNavigatorProvider;
        this.mEventLoggerProvider = mEventLoggerProvider;
        this.mPreferencesProvider = mPreferencesProvider;
    }

    public static <VB extends ViewBinding> MembersInjector<NetWorkLazyFragment<VB>> create(
            Provider<Activity> mActivityProvider, Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mPreferencesProvider) {
        // The static factory just forwards to the constructor with the matching type argument.
        return new NetWorkLazyFragment_MembersInjector<VB>(mActivityProvider, mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider);
    }

    @Override
    public void injectMembers(NetWorkLazyFragment<VB> instance) {
        // The order here is Activity, then Navigator, then EventLogger, then preferences, with one
        // provider call per field.
        injectMActivity(instance, mActivityProvider.get());
        injectMNavigator(instance, mNavigatorProvider.get());
        injectMEventLogger(instance, mEventLoggerProvider.get());
        injectMPreferences(instance, mPreferencesProvider.get());
    }

    /**
     * These static setters write protected fields directly, which is allowed because they share
     * the fragment's package.
     */
    public static <VB extends ViewBinding> void injectMActivity(NetWorkLazyFragment<VB> instance,
                                                                Activity mActivity) {
        instance.mActivity = mActivity;
    }

    public static <VB extends ViewBinding> void injectMNavigator(NetWorkLazyFragment<VB> instance,
                                                                 Navigator mNavigator) {
        instance.mNavigator = mNavigator;
    }

    public static <VB extends ViewBinding> void injectMEventLogger(NetWorkLazyFragment<VB> instance,
                                                                   EventLogger mEventLogger) {
        instance.mEventLogger = mEventLogger;
    }

    public static <VB extends ViewBinding> void injectMPreferences(NetWorkLazyFragment<VB> instance,
                                                                   ISharedPreferences mPreferences) {
        instance.mPreferences = mPreferences;
    }
}
