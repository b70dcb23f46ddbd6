/*
 * Dagger members injector for the user-list screen. injectMembers fills the three base-class
 * fields through the base injector, then sets this class's own mPreferences. Each provider is
 * asked for a value on every injection call. Two separate ISharedPreferences providers feed the
 * base-class field and the subclass field.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PublicTestUserListActivity_MembersInjector implements MembersInjector<PublicTestUserListActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Feeds the subclass's own mPreferences field, apart from the base-class one above.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public PublicTestUserListActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  public static MembersInjector<PublicTestUserListActivity> create(
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    return new PublicTestUserListActivity_MembersInjector(mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPreferencesProvider2);
  }

  @Override
  public void injectMembers(PublicTestUserListActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // Runs after the base-class fields, so the subclass field is set last.
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  /**
   * Assigns the field directly, so the target field must stay non-private.
   */
  public static void injectMPreferences(PublicTestUserListActivity instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
