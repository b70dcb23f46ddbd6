/*
 * Dagger members injector for SigninActivity. It keeps six providers given to the constructor or
 * create. On each injectMembers call it asks every provider for a value and writes it into the
 * activity. The three base fields go through BaseActivity_MembersInjector's static setters. The
 * other three go through this class's own static setters, which assign the activity's fields
 * directly, so those fields cannot be private.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 6 injected fields of SigninActivity: the BaseActivity fields first, then the ones
 * SigninActivity declares. Providers ending in 2 feed SigninActivity's own fields that share a
 * name with BaseActivity's.
 */
public final class SigninActivity_MembersInjector implements MembersInjector<SigninActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<MeNewPresenter> mMeNewPresenterProvider;

  /**
   * A second ISharedPreferences provider, kept apart from mPreferencesProvider because it fills
   * SigninActivity's own mPreferences field rather than BaseActivity's.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<WeiXinShareManager> mWeiXinShareManagerProvider;

  public SigninActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MeNewPresenter> mMeNewPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mMeNewPresenterProvider = mMeNewPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
    this.mWeiXinShareManagerProvider = mWeiXinShareManagerProvider;
  }

  /**
   * Builds a new injector on each call. It stores the providers without calling them.
   */
  public static MembersInjector<SigninActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<MeNewPresenter> mMeNewPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider) {
    return new SigninActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mMeNewPresenterProvider, mPreferencesProvider2, mWeiXinShareManagerProvider);
  }

  /**
   * Provider.get() is called on every injection, so each activity receives whatever its bindings
   * give at that moment.
   */
  @Override
  public void injectMembers(SigninActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMMeNewPresenter(instance, mMeNewPresenterProvider.get());
    // This unqualified call resolves to this class's injectMPreferences, not
    // BaseActivity_MembersInjector's. Inside it, instance.mPreferences names SigninActivity's own
    // field, which hides the base field of the same name, so both fields receive a value.
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMWeiXinShareManager(instance, mWeiXinShareManagerProvider.get());
  }

  public static void injectMMeNewPresenter(SigninActivity instance, MeNewPresenter mMeNewPresenter) {
    instance.mMeNewPresenter = mMeNewPresenter;
  }

  public static void injectMPreferences(SigninActivity instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMWeiXinShareManager(SigninActivity instance, WeiXinShareManager mWeiXinShareManager) {
    instance.mWeiXinShareManager = mWeiXinShareManager;
  }
}
