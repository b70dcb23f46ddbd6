/*
 * Dagger members injector for UserProtocolActivity. injectMembers first fills the three fields
 * declared on BaseActivity through BaseActivity_MembersInjector. Then it sets the activity's own
 * mNavigator from a separate Navigator provider, so the subclass field and the base field may hold
 * different Navigator instances.
 */
package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserProtocolActivity_MembersInjector implements MembersInjector<UserProtocolActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Feeds the Navigator field declared on UserProtocolActivity itself, apart from
   * mNavigatorProvider, which feeds the BaseActivity field.
   */
  private final Provider<Navigator> mInjectedNavigatorProvider;

  public UserProtocolActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mInjectedNavigatorProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mInjectedNavigatorProvider = mInjectedNavigatorProvider;
  }

  public static MembersInjector<UserProtocolActivity> create(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mInjectedNavigatorProvider) {
    return new UserProtocolActivity_MembersInjector(
        mNavigatorProvider, 
        mEventLoggerProvider, 
        mPreferencesProvider, 
        mInjectedNavigatorProvider);
  }

  @Override
  public void injectMembers(UserProtocolActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMNavigator(instance, mInjectedNavigatorProvider.get());
  }

  /**
   * Writes the package-private field directly, which is why this class sits in the activity's
   * package.
   */
  public static void injectMNavigator(UserProtocolActivity instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
