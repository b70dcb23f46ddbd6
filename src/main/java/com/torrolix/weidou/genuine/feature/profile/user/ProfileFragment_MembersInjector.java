/*
 * Fills the injectable fields of a ProfileFragment from six stored providers. The constructor and
 * create only keep the providers, and nothing is fetched until injectMembers runs. injectMembers
 * then calls get on each provider for that one fragment. It hands the first two values to
 * BaseRecyclerViewFragment_MembersInjector for the superclass fields, and writes the other four
 * straight onto ProfileFragment's own fields. The static inject methods each set one of those four
 * fields for a caller that already holds the value.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector
    implements MembersInjector<ProfileFragment> {

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * Feeds the superclass's mSharedPreferences, while mPreferencesProvider below feeds the
   * fragment's own mPreferences, so the two ISharedPreferences providers have different targets.
   */
  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<ProfileTreasurePaginationPresenter> mProfileTreasurePaginationPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<ProfilePresenter> mPresenterProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Parameters are positional, and the two ISharedPreferences providers share a type, so swapping
   * them still compiles but wires each value to the other field.
   */
  public ProfileFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ProfileTreasurePaginationPresenter> mProfileTreasurePaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ProfilePresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {  
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mProfileTreasurePaginationPresenterProvider = mProfileTreasurePaginationPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPresenterProvider = mPresenterProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  /**
   * Static shortcut for the constructor with the same argument order.
   */
  public static MembersInjector<ProfileFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ProfileTreasurePaginationPresenter> mProfileTreasurePaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ProfilePresenter> mPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {  
      return new ProfileFragment_MembersInjector(
      mEventLoggerProvider, 
      mSharedPreferencesProvider, 
      mProfileTreasurePaginationPresenterProvider, 
      mNavigatorProvider, 
      mPresenterProvider, 
      mPreferencesProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {  
    // Superclass fields are set first and the fragment's own fields after; each get call happens
    // here, once per injected fragment.
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    instance.mProfileTreasurePaginationPresenter = mProfileTreasurePaginationPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
    instance.mPresenter = mPresenterProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
  }

  /**
   * Writes one field directly without touching any provider, so the other fields keep whatever
   * they held.
   */
  public static void injectMProfileTreasurePaginationPresenter(ProfileFragment instance, ProfileTreasurePaginationPresenter mProfileTreasurePaginationPresenter) {
    instance.mProfileTreasurePaginationPresenter = mProfileTreasurePaginationPresenter;
  }

  public static void injectMNavigator(ProfileFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMPresenter(ProfileFragment instance, ProfilePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }

  public static void injectMPreferences(ProfileFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
