/*
 * Fills the Baicai detail activity's injectable fields from six Dagger providers. The constructor
 * and create only keep the providers, and injectMembers resolves each one once per call. It sets
 * the BaseActivity navigator, logger and preferences through the base injector. It then sets the
 * activity's own endpoint, presenter and preferences through the static setters below.
 */
package com.torrolix.weidou.genuine.feature.info.baicai;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoBaicaiDetailActivity_MembersInjector implements MembersInjector<InfoBaicaiDetailActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  private final Provider<InfoBaicaiDetailPresenter> mPresenterProvider;

  /**
   * A second preferences provider feeds the activity's own mPreferences field, which is separate
   * from the one passed to the BaseActivity injector; the two fields are set independently and
   * need not hold the same object.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public InfoBaicaiDetailActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<InfoBaicaiDetailPresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  public static MembersInjector<InfoBaicaiDetailActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<InfoBaicaiDetailPresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    return new InfoBaicaiDetailActivity_MembersInjector(
        mNavigatorProvider,
        mEventLoggerProvider,
        mPreferencesProvider,
        mApiEndpointProvider,
        mPresenterProvider,
        mPreferencesProvider2);
  }

  /**
   * Base-class fields are set before the activity's own fields. Each call asks every provider
   * again, so injecting twice can give the activity a different presenter unless its provider
   * caches.
   */
  @Override
  public void injectMembers(InfoBaicaiDetailActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  public static void injectMApiEndpoint(
      InfoBaicaiDetailActivity instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }

  /**
   * Each static setter assigns one field as given, so a caller or test can set that field alone.
   */
  public static void injectMPresenter(
      InfoBaicaiDetailActivity instance, InfoBaicaiDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPreferences(
      InfoBaicaiDetailActivity instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
