/*
 * Writes injected values into an EditCityActivity. The navigator, event logger and preferences go
 * through BaseActivity_MembersInjector's static setters. The presenter is assigned by this class's
 * own injectMPresenter. The four providers are only stored when the injector is built; values are
 * taken from them each time injectMembers runs.
 */
package com.torrolix.weidou.genuine.feature.profile.me.city;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for EditCityActivity. It fills the BaseActivity fields first, then
 * mPresenter.
 */
public final class EditCityActivity_MembersInjector implements MembersInjector<EditCityActivity> {
  /**
   * The first three providers feed fields declared in BaseActivity, not in EditCityActivity.
   */
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Provider for the activity's own mPresenter field, the only field this class writes itself.
   */
  private final Provider<EditCityPresenter> mPresenterProvider;

  /**
   * Keeps the providers without calling them, so building the injector fetches nothing.
   */
  public EditCityActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EditCityPresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static equivalent of the constructor, taking the providers in the same order.
   */
  public static MembersInjector<EditCityActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<EditCityPresenter> mPresenterProvider) {
    return new EditCityActivity_MembersInjector(
        mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider);
  }

  /**
   * Each injection asks every provider again, so the binding's scope decides whether instances are
   * shared.
   */
  @Override
  public void injectMembers(EditCityActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // The presenter is written after the three base-class fields.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Direct field assignment, which requires mPresenter in the activity to be non-private.
   */
  public static void injectMPresenter(EditCityActivity instance, EditCityPresenter mPresenter) {
    // Overwrites any presenter the activity already holds.
    instance.mPresenter = mPresenter;
  }
}
