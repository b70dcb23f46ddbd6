/*
 * Dagger members injector that fills four fields on the search tab fragment. The event logger and
 * shared preferences belong to the base fragment and are set through
 * BaseRecyclerViewFragment_MembersInjector. The navigator and presenter are set by this class's
 * static helpers, which write the fields directly. Each injectMembers call pulls one value from
 * each provider in that order. create only stores the providers, so nothing is fetched before
 * injection.
 */
package com.torrolix.weidou.genuine.feature.search.article;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchArticleListTabFragment_MembersInjector implements MembersInjector<SearchArticleListTabFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<SearchArticleListPaginationPresenter> mSearchArticleListPaginationPresenterProvider;

  /**
   * Providers are stored in argument order, and create must pass them in the same order.
   */
  public SearchArticleListTabFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mSharedPreferencesProvider, Provider<Navigator> mNavigatorProvider, Provider<SearchArticleListPaginationPresenter> mSearchArticleListPaginationPresenterProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;

    this.mSharedPreferencesProvider = mSharedPreferencesProvider;

    this.mNavigatorProvider = mNavigatorProvider;

    this.mSearchArticleListPaginationPresenterProvider = mSearchArticleListPaginationPresenterProvider;
  }

  public static MembersInjector<SearchArticleListTabFragment> create(
      Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mSharedPreferencesProvider, Provider<Navigator> mNavigatorProvider, Provider<SearchArticleListPaginationPresenter> mSearchArticleListPaginationPresenterProvider) {
    return new SearchArticleListTabFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mNavigatorProvider, mSearchArticleListPaginationPresenterProvider);
  }

  @Override
  public void injectMembers(SearchArticleListTabFragment instance) {
    // Base-class fields are injected before the fragment's own, in the same order the providers
    // were given.
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    // Whether the fragment gets the same presenter instance as other users depends on the provider
    // passed in, not on this class.
    injectMSearchArticleListPaginationPresenter(instance, mSearchArticleListPaginationPresenterProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building an injector instance.
   */
  public static void injectMNavigator(SearchArticleListTabFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMSearchArticleListPaginationPresenter(
      SearchArticleListTabFragment instance, SearchArticleListPaginationPresenter mSearchArticleListPaginationPresenter) {
    instance.mSearchArticleListPaginationPresenter = mSearchArticleListPaginationPresenter;
  }
}
