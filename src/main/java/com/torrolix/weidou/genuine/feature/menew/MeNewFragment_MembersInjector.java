/*
 * Dagger members injection for MeNewFragment. The constructor, or create, stores one Provider per
 * injected field. injectMembers then calls get once on each provider and writes every result
 * straight into the fragment's fields. The four inherited fields go through
 * NetWorkLazyFragment_MembersInjector's static setters before the fragment's own four, so one call
 * fills both class levels. Because get runs anew for every fragment injected, the scope of each
 * binding decides whether two fragments share an object.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.app.Activity;

import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.fragment.NetWorkLazyFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.debug.DebugPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 8 injected fields of MeNewFragment: the NetWorkLazyFragment fields first, then the ones
 * MeNewFragment declares. Providers ending in 2 feed MeNewFragment's own fields that share a name
 * with NetWorkLazyFragment's.
 */
public final class MeNewFragment_MembersInjector implements MembersInjector<MeNewFragment> {
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * Feeds the mPreferences declared on NetWorkLazyFragment, not the one MeNewFragment declares.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<DebugPresenter> mDebugPresenterProvider;

  private final Provider<MeNewPresenter> mMeNewPresenterProvider;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  /**
   * Kept apart from mPreferencesProvider although both yield ISharedPreferences, so the inherited
   * field and the same-named field on MeNewFragment can each receive their own value.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public MeNewFragment_MembersInjector(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<DebugPresenter> mDebugPresenterProvider,
      Provider<MeNewPresenter> mMeNewPresenterProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mDebugPresenterProvider = mDebugPresenterProvider;
    this.mMeNewPresenterProvider = mMeNewPresenterProvider;
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  /**
   * Takes its arguments in the constructor's order. The two ISharedPreferences providers have the
   * same type, so passing them swapped would still compile and would fill the wrong fields.
   */
  public static MembersInjector<MeNewFragment> create(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<DebugPresenter> mDebugPresenterProvider,
      Provider<MeNewPresenter> mMeNewPresenterProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    return new MeNewFragment_MembersInjector(mActivityProvider, mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mDebugPresenterProvider, mMeNewPresenterProvider, mApiEndpointProvider, mPreferencesProvider2);
  }

  @Override
  public void injectMembers(MeNewFragment instance) {
    // The inherited fields are declared on the superclass, so they are set through that class's
    // injector rather than through this one.
    NetWorkLazyFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // The presenters and the endpoint are set after the superclass fields; none of the setters
    // reads another field, so this order carries no dependency.
    injectMDebugPresenter(instance, mDebugPresenterProvider.get());
    injectMMeNewPresenter(instance, mMeNewPresenterProvider.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    // Written last, into the field MeNewFragment declares; the inherited mPreferences was already
    // set four lines up.
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  public static void injectMDebugPresenter(MeNewFragment instance, DebugPresenter mDebugPresenter) {
    instance.mDebugPresenter = mDebugPresenter;
  }

  public static void injectMMeNewPresenter(MeNewFragment instance, MeNewPresenter mMeNewPresenter) {
    instance.mMeNewPresenter = mMeNewPresenter;
  }

  public static void injectMApiEndpoint(MeNewFragment instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }

  /**
   * instance is typed MeNewFragment, so instance.mPreferences resolves to the field MeNewFragment
   * declares, which hides NetWorkLazyFragment's field of the same name. The inherited field is
   * reached only through NetWorkLazyFragment_MembersInjector.
   */
  public static void injectMPreferences(MeNewFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
