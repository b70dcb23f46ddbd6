/*
 * Dagger members injector for WXEntryActivity: it holds one Provider per injected field, and
 * injectMembers calls get() on each. It first fills the three BaseActivity fields through
 * BaseActivity_MembersInjector, then the activity's own fields. The two ISharedPreferences
 * providers feed two separate fields.
 */
package com.torrolix.weidou.wxapi;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WXEntryActivity_MembersInjector implements MembersInjector<WXEntryActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<LoginPresenter> mLoginPresenterProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<WeiXinShareManager> mWeiXinShareManagerProvider;

  public WXEntryActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mLoginPresenterProvider = mLoginPresenterProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mWeiXinShareManagerProvider = mWeiXinShareManagerProvider;
  }

  public static MembersInjector<WXEntryActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<LoginPresenter> mLoginPresenterProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider) {
    // Argument order must match the constructor, since two parameters share the type
    // Provider<ISharedPreferences> and a swap would still compile.
    return new WXEntryActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mLoginPresenterProvider, mSharedPreferencesProvider, mWeiXinShareManagerProvider);
  }

  @Override
  public void injectMembers(WXEntryActivity instance) {
    // Base-class fields come first; the subclass setters below follow in declaration order.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMLoginPresenter(instance, mLoginPresenterProvider.get());
    // WXEntryActivity declares its own mPreferences that hides BaseActivity's, so this call fills
    // the field that WXEntryActivity code reads.
    injectMPreferences(instance, mSharedPreferencesProvider.get());
    injectMWeiXinShareManager(instance, mWeiXinShareManagerProvider.get());
  }

  /**
   * The static setters write package-private fields directly, which only works because this class
   * is in the same package as WXEntryActivity.
   */
  public static void injectMLoginPresenter(WXEntryActivity instance,
      LoginPresenter mLoginPresenter) {
    instance.mLoginPresenter = mLoginPresenter;
  }

  public static void injectMPreferences(WXEntryActivity instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMWeiXinShareManager(WXEntryActivity instance,
      WeiXinShareManager mWeiXinShareManager) {
    instance.mWeiXinShareManager = mWeiXinShareManager;
  }
}
