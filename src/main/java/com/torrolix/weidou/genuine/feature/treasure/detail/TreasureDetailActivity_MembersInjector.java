/*
 * Dagger members injector that fills TreasureDetailActivity's fields from seven providers.
 * injectMembers takes one value from each provider per call. It first sets the navigator, event
 * logger and preferences declared on BaseActivity, through BaseActivity_MembersInjector, then the
 * activity's own detail presenter, comment presenter, preferences and API endpoint. The static
 * inject methods let other generated code set a single field without holding providers. The
 * constructor and create both take providers by position, and the two ISharedPreferences providers
 * have the same type, so swapping them would still compile.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureDetailActivity_MembersInjector implements MembersInjector<TreasureDetailActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * Feeds the preferences field declared on BaseActivity.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<TreasureDetailPresenter> mPresenterProvider;

  private final Provider<TreasureCommentPresenter> mTreasureCommentPresenterProvider;

  /**
   * Feeds the activity's own mPreferences. get() is called separately from mPreferencesProvider,
   * so the two fields share one object only if the provider returns the same instance.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  public TreasureDetailActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<TreasureDetailPresenter> mPresenterProvider,
      Provider<TreasureCommentPresenter> mTreasureCommentPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<ApiEndpoint> mApiEndpointProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mTreasureCommentPresenterProvider = mTreasureCommentPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
    this.mApiEndpointProvider = mApiEndpointProvider;
  }

  public static MembersInjector<TreasureDetailActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<TreasureDetailPresenter> mPresenterProvider,
      Provider<TreasureCommentPresenter> mTreasureCommentPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<ApiEndpoint> mApiEndpointProvider) {
    return new TreasureDetailActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider, mTreasureCommentPresenterProvider, mPreferencesProvider2, mApiEndpointProvider);
  }

  @Override
  public void injectMembers(TreasureDetailActivity instance) {
    // Base-class fields are injected first, before the activity's own fields.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // Each presenter comes from its own provider, so the activity holds separate detail and
    // comment presenters.
    injectMPresenter(instance, mPresenterProvider.get());
    injectMTreasureCommentPresenter(instance, mTreasureCommentPresenterProvider.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
  }

  public static void injectMPresenter(TreasureDetailActivity instance,
      TreasureDetailPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMTreasureCommentPresenter(TreasureDetailActivity instance,
      TreasureCommentPresenter mTreasureCommentPresenter) {
    instance.mTreasureCommentPresenter = mTreasureCommentPresenter;
  }

  public static void injectMPreferences(TreasureDetailActivity instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMApiEndpoint(TreasureDetailActivity instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }
}
