/*
 * Dagger members injector for ArticleListFragment: it holds one provider per injected field, and
 * injectMembers pulls a value from each and assigns it, the two base class fields through
 * BaseRecyclerViewFragment_MembersInjector and the three own fields through the static methods
 * here. The static methods write the package-private fields directly, which is why this class
 * shares the fragment's package.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for ArticleListFragment. It fills the BaseRecyclerViewFragment fields
 * first, then the fragment's own.
 */
public final class ArticleListFragment_MembersInjector implements MembersInjector<ArticleListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * The base class field and the fragment's own mPreferences each get their own ISharedPreferences
   * provider; whether both end up as the same object depends on how that binding is scoped.
   */
  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<ArticleListPaginationPresenter> mArticleListPaginationPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  public ArticleListFragment_MembersInjector(Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleListPaginationPresenter> mArticleListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider, Provider<ISharedPreferences> mPreferencesProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mArticleListPaginationPresenterProvider = mArticleListPaginationPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<ArticleListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleListPaginationPresenter> mArticleListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider, Provider<ISharedPreferences> mPreferencesProvider) {
    return new ArticleListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider,
        mArticleListPaginationPresenterProvider, mNavigatorProvider, mPreferencesProvider);
  }

  /**
   * Every call pulls fresh values from all five providers, so injecting the same fragment twice
   * reassigns each field.
   */
  @Override
  public void injectMembers(ArticleListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    // The presenter must be set before the fragment's onActivityCreated reaches super, since
    // getAdapter reads it.
    injectMArticleListPaginationPresenter(instance, mArticleListPaginationPresenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  /**
   * Usable without an injector instance; each just assigns one field with no null check.
   */
  public static void injectMArticleListPaginationPresenter(ArticleListFragment instance,
      ArticleListPaginationPresenter mArticleListPaginationPresenter) {
    instance.mArticleListPaginationPresenter = mArticleListPaginationPresenter;
  }

  public static void injectMNavigator(ArticleListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMPreferences(ArticleListFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
