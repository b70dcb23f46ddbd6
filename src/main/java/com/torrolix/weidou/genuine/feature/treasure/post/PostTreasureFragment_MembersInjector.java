/*
 * Fills the injected fields of a PostTreasureFragment from six Dagger providers. The activity,
 * navigator and event logger go through the base fragment's injector helpers, and the API
 * endpoint, presenter and preferences are set by this class's own static helpers. Each
 * injectMembers call asks every provider for a value once, so whether fragments share instances
 * depends on how each provider is scoped.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import android.app.Activity;

import com.torrolix.weidou.genuine.core.BaseFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostTreasureFragment_MembersInjector implements MembersInjector<PostTreasureFragment> {
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  private final Provider<PostTreasurePresenter> mPresenterProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Keeps the six providers without calling them, so nothing is resolved until a fragment is
   * actually injected.
   */
  public PostTreasureFragment_MembersInjector(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<PostTreasurePresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  /**
   * Static entry point that only wraps the providers in a new injector. Each call returns a
   * separate object.
   */
  public static MembersInjector<PostTreasureFragment> create(
      Provider<Activity> mActivityProvider, Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider, Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<PostTreasurePresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new PostTreasureFragment_MembersInjector(mActivityProvider, mNavigatorProvider, mEventLoggerProvider, mApiEndpointProvider, mPresenterProvider, mPreferencesProvider);
  }

  /**
   * Base-class fields are filled before this fragment's own fields, in the order the providers
   * appear. A provider that throws stops injection partway, and the later fields stay unset.
   */
  @Override
  public void injectMembers(PostTreasureFragment instance) {
    BaseFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    BaseFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  /**
   * Writes the field directly rather than through a setter, so the fragment's field must be
   * visible from this package.
   */
  public static void injectMApiEndpoint(PostTreasureFragment instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }

  public static void injectMPresenter(PostTreasureFragment instance,
      PostTreasurePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPreferences(PostTreasureFragment instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
