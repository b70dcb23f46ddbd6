/*
 * Dagger members injector for SearchFragment1 that holds eight providers and, on each
 * injectMembers call, takes one value from every provider and assigns it to the fragment. The
 * first four values go through the static setters on NetWorkLazyFragment_MembersInjector, and the
 * last four go through this class's own static setters. ISharedPreferences and EventLogger each
 * have two separate providers, and each value lands on a different setter. Values are fetched in
 * declaration order, so the base setters always run before the fragment's own.
 */
package com.torrolix.weidou.fragment;

import android.app.Activity;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.search.SearchPresenter;
import com.torrolix.weidou.genuine.feature.search.suggestion.SuggestionPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each injection asks every provider for a value again, so scoping decides whether repeated
 * injections share instances.
 */
public final class SearchFragment1_MembersInjector implements MembersInjector<SearchFragment1> {
  private final Provider<Activity> mActivityProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * Feeds NetWorkLazyFragment_MembersInjector.injectMPreferences, while mPreferencesProvider2
   * feeds this class's injectMPreferences.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  private final Provider<SearchPresenter> mSearchPresenterProvider;

  private final Provider<SuggestionPresenter> mSuggestionPresenterProvider;

  /**
   * Feeds this class's injectMEventLogger; mEventLoggerProvider feeds the NetWorkLazyFragment one.
   */
  private final Provider<EventLogger> mEventLoggerProvider2;

  /**
   * Parameter order matters: two pairs share a type, so swapping them compiles but routes values
   * to the wrong setter.
   */
  public SearchFragment1_MembersInjector(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<SuggestionPresenter> mSuggestionPresenterProvider,
      Provider<EventLogger> mEventLoggerProvider2) {
    this.mActivityProvider = mActivityProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
    this.mSearchPresenterProvider = mSearchPresenterProvider;
    this.mSuggestionPresenterProvider = mSuggestionPresenterProvider;
    this.mEventLoggerProvider2 = mEventLoggerProvider2;
  }

  /**
   * Static factory for the graph; it passes the providers to the constructor in the same order.
   */
  public static MembersInjector<SearchFragment1> create(Provider<Activity> mActivityProvider,
      Provider<Navigator> mNavigatorProvider, Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ISharedPreferences> mPreferencesProvider2,
      Provider<SearchPresenter> mSearchPresenterProvider,
      Provider<SuggestionPresenter> mSuggestionPresenterProvider,
      Provider<EventLogger> mEventLoggerProvider2) {
    return new SearchFragment1_MembersInjector(mActivityProvider, mNavigatorProvider, mEventLoggerProvider, mPreferencesProvider, mPreferencesProvider2, mSearchPresenterProvider, mSuggestionPresenterProvider, mEventLoggerProvider2);
  }

  @Override
  public void injectMembers(SearchFragment1 instance) {
    // Base-class setters run first, and each get() is resolved just before its assignment.
    NetWorkLazyFragment_MembersInjector.injectMActivity(instance, mActivityProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    NetWorkLazyFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // The second preferences value is written by this class's setter, after the base setter has
    // already received the first value.
    injectMPreferences(instance, mPreferencesProvider2.get());
    injectMSearchPresenter(instance, mSearchPresenterProvider.get());
    injectMSuggestionPresenter(instance, mSuggestionPresenterProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider2.get());
  }

  /**
   * These setters assign fields directly, so the target fields on SearchFragment1 must be visible
   * from this package.
   */
  public static void injectMPreferences(SearchFragment1 instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMSearchPresenter(SearchFragment1 instance,
      SearchPresenter mSearchPresenter) {
    instance.mSearchPresenter = mSearchPresenter;
  }

  public static void injectMSuggestionPresenter(SearchFragment1 instance,
      SuggestionPresenter mSuggestionPresenter) {
    instance.mSuggestionPresenter = mSuggestionPresenter;
  }

  public static void injectMEventLogger(SearchFragment1 instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }
}
