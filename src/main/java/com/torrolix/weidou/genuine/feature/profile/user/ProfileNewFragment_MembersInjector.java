/*
 * Fills a ProfileNewFragment from seven stored providers. injectMembers passes the first four
 * values to NetWorkLazyFragment_MembersInjector, which sets the activity, navigator, event logger
 * and preferences for the superclass. It then writes the last three onto the fragment's own
 * mNavigator, mPresenter and mPreferences. Because a Navigator and an ISharedPreferences each go
 * to two targets, the type keeps two providers of each, and the ones named with the suffix 2 serve
 * the fragment's own fields. The static inject methods set only those own fields.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.app.Activity;

import com.torrolix.weidou.fragment.NetWorkLazyFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileNewFragment_MembersInjector
    implements MembersInjector<ProfileNewFragment> {

  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Feeds the fragment's own mNavigator, while mNavigatorProvider goes to the superclass through
   * NetWorkLazyFragment_MembersInjector.
   */
  private final Provider<Navigator> mNavigatorProvider2;

  private final Provider<ProfilePresenter> mPresenterProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  /**
   * Order is positional, and two pairs of parameters share a type, so a swapped pair still
   * compiles but lands on the wrong fields.
   */
  public ProfileNewFragment_MembersInjector(
      Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider2,
      Provider<ProfilePresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {  
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mNavigatorProvider2 = mNavigatorProvider2;
    this.mPresenterProvider = mPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  public static MembersInjector<ProfileNewFragment> create(
      Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider2,
      Provider<ProfilePresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {  
      return new ProfileNewFragment_MembersInjector(
      mActivityProvider, 
      mNavigatorProvider, 
      mEventLoggerProvider, 
      mPreferencesProvider, 
      mNavigatorProvider2, 
      mPresenterProvider, 
      mPreferencesProvider2);
  }

  @Override
  public void injectMembers(ProfileNewFragment instance) {  
    // Superclass values are injected before the fragment's own, and get is called on each provider
    // once per call of injectMembers.
    NetWorkLazyFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    instance.mNavigator = mNavigatorProvider2.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.mPreferences = mPreferencesProvider2.get();
  }

  /**
   * Sets only the ProfileNewFragment field and leaves the one set through
   * NetWorkLazyFragment_MembersInjector unchanged.
   */
  public static void injectMNavigator(ProfileNewFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMPresenter(ProfileNewFragment instance, ProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPreferences(ProfileNewFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
