/*
 * Dagger injector for AmazonSearchFragment. It holds one Provider per field, and injectMembers
 * fetches each value and assigns it straight to its field. The superclass fields are set through
 * NetWorkLazyFragment_MembersInjector first. Then this class's static setters fill the search
 * presenter, the suggestion presenter and the fragment's own preferences field. Those setters
 * write the fields directly, so the fields must be visible from this package.
 */
package com.torrolix.weidou.genuine.feature.menew.amazon;

import android.app.Activity;

import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.fragment.NetWorkLazyFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter;
import com.torrolix.weidou.genuine.feature.search.suggestion.SuggestionPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 7 injected fields of AmazonSearchFragment: the NetWorkLazyFragment fields first, then
 * the ones AmazonSearchFragment declares. Providers ending in 2 feed AmazonSearchFragment's own
 * fields that share a name with NetWorkLazyFragment's.
 */
public final class AmazonSearchFragment_MembersInjector implements MembersInjector<AmazonSearchFragment> {
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * Feeds the preferences field inherited from NetWorkLazyFragment.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<SearchPresenter> mSearchPresenterProvider;

  private final Provider<SuggestionPresenter> mSuggestionPresenterProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public AmazonSearchFragment_MembersInjector(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<SuggestionPresenter> mSuggestionPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mSearchPresenterProvider = mSearchPresenterProvider;
    this.mSuggestionPresenterProvider = mSuggestionPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  /**
   * Takes its arguments in the constructor's order. The two ISharedPreferences providers share a
   * type, so the compiler would not catch them if they were swapped.
   */
  public static MembersInjector<AmazonSearchFragment> create(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<SuggestionPresenter> mSuggestionPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    return new AmazonSearchFragment_MembersInjector(mActivityProvider, mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mSearchPresenterProvider, mSuggestionPresenterProvider, mPreferencesProvider2);
  }

  @Override
  public void injectMembers(AmazonSearchFragment instance) {
    // Each provider's get runs once per fragment injected, so whether fragments share an object
    // depends on the scope of each binding.
    NetWorkLazyFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // The presenters are set after the superclass fields, and no setter reads another field, so
    // this order carries no dependency.
    injectMSearchPresenter(instance, mSearchPresenterProvider.get());
    injectMSuggestionPresenter(instance, mSuggestionPresenterProvider.get());
    // Set last, into the field AmazonSearchFragment declares, after the inherited mPreferences has
    // already been filled.
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  public static void injectMSearchPresenter(AmazonSearchFragment instance, SearchPresenter mSearchPresenter) {
    instance.mSearchPresenter = mSearchPresenter;
  }

  public static void injectMSuggestionPresenter(AmazonSearchFragment instance, SuggestionPresenter mSuggestionPresenter) {
    instance.mSuggestionPresenter = mSuggestionPresenter;
  }

  /**
   * The parameter is typed AmazonSearchFragment, so the assignment reaches the subclass field, not
   * the one it hides in NetWorkLazyFragment.
   */
  public static void injectMPreferences(AmazonSearchFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
