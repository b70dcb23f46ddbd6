/*
 * Fills the injected fields of an InfoProductDetail after it exists. injectMembers first sets the
 * navigator, event logger and preferences that BaseActivity_MembersInjector owns, then the
 * endpoint, the presenter and this class's own preferences field through the static methods below.
 * Six providers are held, and each injectMembers call reads each of them once, in the order shown.
 * The static methods let other code set a single field without holding any provider.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoProductDetail_MembersInjector implements MembersInjector<InfoProductDetail> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  private final Provider<InfoDetailNewPresenter> mPresenterProvider;

  /**
   * Feeds InfoProductDetail's own mPreferences field, separate from the base preferences that
   * mPreferencesProvider supplies; the constructor takes both even when they yield the same
   * object.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public InfoProductDetail_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<InfoDetailNewPresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  public static MembersInjector<InfoProductDetail> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<InfoDetailNewPresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    return new InfoProductDetail_MembersInjector(
        mNavigatorProvider,
        mEventLoggerProvider,
        mPreferencesProvider,
        mApiEndpointProvider,
        mPresenterProvider,
        mPreferencesProvider2);
  }

  @Override
  public void injectMembers(InfoProductDetail instance) {
    // Base-class fields are set before this class's own, so the navigator, logger and base
    // preferences are already in place when the endpoint and presenter are written.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  public static void injectMApiEndpoint(InfoProductDetail instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }

  public static void injectMPresenter(
      InfoProductDetail instance, InfoDetailNewPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPreferences(
      InfoProductDetail instance, ISharedPreferences mPreferences) {
    // Assigns InfoProductDetail's mPreferences, not the preferences field written through
    // BaseActivity_MembersInjector.injectMPreferences.
    instance.mPreferences = mPreferences;
  }
}
