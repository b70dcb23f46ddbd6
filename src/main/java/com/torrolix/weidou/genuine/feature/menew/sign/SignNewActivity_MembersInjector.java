/*
 * Dagger members injector for SignNewActivity. It holds six providers, and on each injectMembers
 * call it takes one instance from each and writes it into the activity's fields. The first three
 * values go through BaseActivitySignNew_MembersInjector into fields set by the base injector; the
 * last three go through this class's static setters. Two ISharedPreferences providers are kept:
 * one feeds the base injector's setter, and the other feeds this class's own mPreferences setter.
 */
package com.torrolix.weidou.genuine.feature.menew.sign;

import com.torrolix.weidou.genuine.core.BaseActivitySignNew_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.menew.MeNewPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignNewActivity_MembersInjector implements MembersInjector<SignNewActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<WeiXinShareManager> mWeiXinShareManagerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<MeNewPresenter> mMeNewPresenterProvider;

  /**
   * Providers are only stored here; no dependency is obtained until injectMembers calls get.
   */
  public SignNewActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<MeNewPresenter> mMeNewPresenterProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mWeiXinShareManagerProvider = mWeiXinShareManagerProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
    this.mMeNewPresenterProvider = mMeNewPresenterProvider;
  }

  /**
   * Static factory equivalent to the constructor. Both preference providers have the same type, so
   * swapping those two arguments still compiles but fills the wrong field.
   */
  public static MembersInjector<SignNewActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<MeNewPresenter> mMeNewPresenterProvider) {
    return new SignNewActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mWeiXinShareManagerProvider, mPreferencesProvider2, mMeNewPresenterProvider);
  }

  @Override
  public void injectMembers(SignNewActivity instance) {
    // Base-class fields are written before the subclass ones; whether each get returns a new or a
    // shared instance depends on how the provider is bound.
    BaseActivitySignNew_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivitySignNew_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivitySignNew_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMWeiXinShareManager(instance, mWeiXinShareManagerProvider.get());
    // Fills SignNewActivity's own mPreferences from the second provider, separate from the
    // base-class setter called above.
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMMeNewPresenter(instance, mMeNewPresenterProvider.get());
  }

  /**
   * These static setters write the fields directly, so the fields must be visible to this package.
   */
  public static void injectMWeiXinShareManager(SignNewActivity instance,
      WeiXinShareManager mWeiXinShareManager) {
    instance.mWeiXinShareManager = mWeiXinShareManager;
  }

  public static void injectMPreferences(SignNewActivity instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMMeNewPresenter(SignNewActivity instance,
      MeNewPresenter mMeNewPresenter) {
    instance.mMeNewPresenter = mMeNewPresenter;
  }
}
