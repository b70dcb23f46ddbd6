/*
 * Supplies an ArticleCommentListFragment with its six injected collaborators, implementing
 * Dagger's MembersInjector contract. The constructor and create() only store the providers.
 * injectMembers() then calls get() on each provider once and assigns the result to the fragment.
 * The event logger and the first shared-preferences value go through the static helpers of
 * BaseRecyclerViewFragment_MembersInjector, which fill the base-class fields. The remaining four
 * fields are written by this class's own static inject methods, which can also be called directly
 * with values that are already built.
 */
package com.torrolix.weidou.genuine.feature.comment.article;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleCommentListFragment_MembersInjector implements MembersInjector<ArticleCommentListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider;

  private final Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  /**
   * This has the same type as mSharedPreferencesProvider but is kept separate. That one fills the
   * base-class field, while this one fills the fragment's own mPreferences field.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  public ArticleCommentListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider,
      Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mArticleCommentListPaginationPresenterProvider = mArticleCommentListPaginationPresenterProvider;
    this.mArticleCommentPresenterProvider = mArticleCommentPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  /**
   * Builds the same injector as the constructor. Two parameters share the ISharedPreferences type,
   * so swapping them still compiles but sends each value to the other field.
   */
  public static MembersInjector<ArticleCommentListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider,
      Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new ArticleCommentListFragment_MembersInjector(
        mEventLoggerProvider,
        mSharedPreferencesProvider,
        mArticleCommentListPaginationPresenterProvider,
        mArticleCommentPresenterProvider,
        mNavigatorProvider,
        mPreferencesProvider);
  }

  /**
   * Each call asks every provider for a value anew. Whether repeated calls get the same instance
   * back depends on how that provider is bound, not on this class.
   */
  @Override
  public void injectMembers(ArticleCommentListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(
        instance, mSharedPreferencesProvider.get());
    injectMArticleCommentListPaginationPresenter(instance, mArticleCommentListPaginationPresenterProvider.get());
    injectMArticleCommentPresenter(instance, mArticleCommentPresenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  /**
   * These static setters write straight into the fragment's fields, so those fields cannot be
   * private. The setters do no null check, and each assignment replaces any value already there.
   */
  public static void injectMArticleCommentListPaginationPresenter(
      ArticleCommentListFragment instance,
      ArticleCommentListPaginationPresenter mArticleCommentListPaginationPresenter) {
    instance.mArticleCommentListPaginationPresenter = mArticleCommentListPaginationPresenter;
  }

  public static void injectMArticleCommentPresenter(
      ArticleCommentListFragment instance,
      ArticleCommentPresenter mArticleCommentPresenter) {
    instance.mArticleCommentPresenter = mArticleCommentPresenter;
  }

  public static void injectMNavigator(
      ArticleCommentListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMPreferences(
      ArticleCommentListFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
