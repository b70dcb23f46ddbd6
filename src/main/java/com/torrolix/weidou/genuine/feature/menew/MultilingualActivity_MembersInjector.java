/*
 * Fills MultilingualActivity's injected fields. injectMembers first sets the three fields
 * inherited from BaseActivity through BaseActivity_MembersInjector, then the activity's own
 * mSharedPreferences. The base-class preferences field and mSharedPreferences are fed by separate
 * ISharedPreferences providers, so whether they hold the same object depends on those providers.
 */
package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MultilingualActivity_MembersInjector
    implements MembersInjector<MultilingualActivity> {
  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Feeds only the activity's own field, unlike mPreferencesProvider, which goes to the base
   * class.
   */
  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  public MultilingualActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  /**
   * Static entry point that wraps the constructor with the same four providers.
   */
  public static MembersInjector<MultilingualActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider) {
    return new MultilingualActivity_MembersInjector(
        mNavigatorProvider,
        mEventLoggerProvider,
        mPreferencesProvider,
        mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(MultilingualActivity instance) {
    // The base-class fields are set before the subclass field, and each provider is queried once
    // per injection.
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
  }

  /**
   * A direct field write, which works because the field is package-private and this class is in
   * the same package.
   */
  public static void injectMSharedPreferences(
      MultilingualActivity instance, ISharedPreferences mSharedPreferences) {
    instance.mSharedPreferences = mSharedPreferences;
  }
}
