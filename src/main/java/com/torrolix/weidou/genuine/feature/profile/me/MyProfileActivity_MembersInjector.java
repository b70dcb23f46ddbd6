/*
 * Dagger members injector for MyProfileActivity. It keeps four providers given to the constructor
 * or create, and asks each for a value on every injectMembers call. The navigator, event logger
 * and preferences go through BaseActivity_MembersInjector's static setters. The presenter is
 * written by this class's own setter into the activity's field, which therefore cannot be private.
 */
package com.torrolix.weidou.genuine.feature.profile.me;

import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 4 injected fields of MyProfileActivity: the BaseActivity fields first, then the ones
 * MyProfileActivity declares.
 */
public final class MyProfileActivity_MembersInjector implements MembersInjector<MyProfileActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<MyProfilePresenter> mPresenterProvider;

  public MyProfileActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MyProfilePresenter> mPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyProfileActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MyProfilePresenter> mPresenterProvider) {
    return new MyProfileActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MyProfileActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // Runs after the base fields are set, so the presenter field is the last one filled.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Static, so other code can set the presenter on an existing activity without building an
   * injector.
   */
  public static void injectMPresenter(MyProfileActivity instance, MyProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
