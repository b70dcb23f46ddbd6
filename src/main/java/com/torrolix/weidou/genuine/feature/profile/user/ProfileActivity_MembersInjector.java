/*
 * Member injector for the profile host screen. It fills the three BaseActivity fields and then the
 * activity's own mPreferences from a separate provider. Two providers of the same type are kept
 * because the activity declares a preferences field that is filled apart from the base one set
 * through BaseActivity_MembersInjector.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Supplies ProfileActivity's own mPreferences, separate from mPreferencesProvider, which feeds
   * the base class.
   */
  private final Provider<ISharedPreferences> mActivityPreferencesProvider;

  public ProfileActivity_MembersInjector(Provider<Navigator> mNavigatorProvider,
                                         Provider<EventLogger> mEventLoggerProvider,
                                         Provider<ISharedPreferences> mPreferencesProvider,
                                         Provider<ISharedPreferences> mActivityPreferencesProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mActivityPreferencesProvider = mActivityPreferencesProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mActivityPreferencesProvider) {
    return new ProfileActivity_MembersInjector(
        mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mActivityPreferencesProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // Runs after the base fields, so the subclass field is set last; the two values can be
    // different objects if the providers are scoped differently.
    injectMPreferences(instance, mActivityPreferencesProvider.get());
  }

  public static void injectMPreferences(
      ProfileActivity instance, ISharedPreferences mPreferences) {
    // Sets the subclass field, which is the one ProfileActivity reads for "user_id".
    instance.mPreferences = mPreferences;
  }
}
