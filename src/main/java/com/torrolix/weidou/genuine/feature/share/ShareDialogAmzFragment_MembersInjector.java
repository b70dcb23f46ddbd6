/*
 * Fills the four @Inject fields of ShareDialogAmzFragment from providers. injectMembers asks each
 * provider for a value in a fixed order: share manager, navigator, event logger, then preferences.
 * It assigns each value straight into the fragment. Direct assignment compiles only because those
 * fields are package-private and this class is in the same package. The static inject methods set
 * a single field without an injector instance.
 */
package com.torrolix.weidou.genuine.feature.share;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.WeiXinShareManager;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareDialogAmzFragment_MembersInjector
    implements MembersInjector<ShareDialogAmzFragment> {
  /**
   * Providers are kept rather than resolved at construction, so each injectMembers call gets
   * whatever its provider returns at that moment.
   */
  private final Provider<WeiXinShareManager> mWeiXinShareManagerProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  public ShareDialogAmzFragment_MembersInjector(
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider) {
    this.mWeiXinShareManagerProvider = mWeiXinShareManagerProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  /**
   * Static factory that returns a new injector each call; nothing is cached between calls.
   */
  public static MembersInjector<ShareDialogAmzFragment> create(
      Provider<WeiXinShareManager> mWeiXinShareManagerProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider) {
    return new ShareDialogAmzFragment_MembersInjector(
        mWeiXinShareManagerProvider,
        mNavigatorProvider,
        mEventLoggerProvider,
        mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(ShareDialogAmzFragment instance) {
    // Each provider's get is called once per injection, in this order; if one throws, the fields
    // before it are already set and the ones after it stay unset.
    injectMWeiXinShareManager(instance, mWeiXinShareManagerProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  public static void injectMWeiXinShareManager(
      ShareDialogAmzFragment instance, WeiXinShareManager mWeiXinShareManager) {
    instance.mWeiXinShareManager = mWeiXinShareManager;
  }

  public static void injectMNavigator(
      ShareDialogAmzFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMEventLogger(
      ShareDialogAmzFragment instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }

  public static void injectMSharedPreferences(
      ShareDialogAmzFragment instance, ISharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
