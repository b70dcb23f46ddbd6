/*
 * Fills the injectable fields of ResaleDetailActivity from seven providers. injectMembers first
 * sets the three base-activity fields through BaseActivity_MembersInjector, then sets the
 * activity's own detail presenter, comment presenter, preferences and API endpoint. Each
 * provider's get() runs once per injection. The static inject methods each assign one field
 * directly, so they can also be called on their own.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResaleDetailActivity_MembersInjector implements MembersInjector<ResaleDetailActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ResaleDetailPresenter> mPresenterProvider;

  private final Provider<ResaleCommentPresenter> mSecondhandCommentPresenterProvider;

  /**
   * Kept apart from mPreferencesProvider: that one feeds the base activity's preferences, while
   * this one feeds the activity's own mPreferences through injectMPreferences below.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  public ResaleDetailActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ResaleDetailPresenter> mPresenterProvider,
      Provider<ResaleCommentPresenter> mSecondhandCommentPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<ApiEndpoint> mApiEndpointProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mSecondhandCommentPresenterProvider = mSecondhandCommentPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
    this.mApiEndpointProvider = mApiEndpointProvider;
  }

  public static MembersInjector<ResaleDetailActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ResaleDetailPresenter> mPresenterProvider,
      Provider<ResaleCommentPresenter> mSecondhandCommentPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<ApiEndpoint> mApiEndpointProvider) {
    return new ResaleDetailActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider, mSecondhandCommentPresenterProvider, mPreferencesProvider2, mApiEndpointProvider);
  }

  @Override
  public void injectMembers(ResaleDetailActivity instance) {
    // Base fields are set first, so the navigator, logger and base preferences are already in
    // place before the activity's own fields are assigned.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMPresenter(instance, mPresenterProvider.get());
    injectMSecondhandCommentPresenter(instance, mSecondhandCommentPresenterProvider.get());
    // Runs after the base preferences injection; if both assignments reach the same field, this
    // provider's value is the one that stays.
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
  }

  public static void injectMPresenter(ResaleDetailActivity instance,
      ResaleDetailPresenter mPresenter) {
    // These are direct field writes, so the target fields in ResaleDetailActivity must be visible
    // from this package.
    instance.mPresenter = mPresenter;
  }

  public static void injectMSecondhandCommentPresenter(ResaleDetailActivity instance,
      ResaleCommentPresenter mSecondhandCommentPresenter) {
    instance.mSecondhandCommentPresenter = mSecondhandCommentPresenter;
  }

  public static void injectMPreferences(ResaleDetailActivity instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMApiEndpoint(ResaleDetailActivity instance,
      ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }
}
