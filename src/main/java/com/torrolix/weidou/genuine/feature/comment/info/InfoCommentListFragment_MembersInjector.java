/*
 * Dagger members injector that fills every @Inject field of InfoCommentListFragment. It holds one
 * Provider per field, and injectMembers pulls a value from each provider and assigns it. Inherited
 * fields are set first through the base and article fragment injectors, followed by the two
 * info-specific presenters. The fragment therefore carries both the article presenters and the
 * info presenters, and its overridden getters return the info ones.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoCommentListFragment_MembersInjector implements MembersInjector<InfoCommentListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * There are two separate ISharedPreferences providers: this one feeds the base fragment's
   * mSharedPreferences, and mPreferencesProvider feeds the article fragment's mPreferences. Each
   * is called independently.
   */
  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider;

  private final Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<InfoCommentListPaginationPresenter> mInfoCommentListPaginationPresenterProvider;

  private final Provider<InfoCommentPresenter> mInfoCommentPresenterProvider;

  /**
   * The parameter order matches create and the field order. Swapping the two ISharedPreferences
   * arguments would still compile but would inject each field from the wrong provider.
   */
  public InfoCommentListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider,
      Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<InfoCommentListPaginationPresenter> mInfoCommentListPaginationPresenterProvider,
      Provider<InfoCommentPresenter> mInfoCommentPresenterProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mArticleCommentListPaginationPresenterProvider = mArticleCommentListPaginationPresenterProvider;
    this.mArticleCommentPresenterProvider = mArticleCommentPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mInfoCommentListPaginationPresenterProvider = mInfoCommentListPaginationPresenterProvider;
    this.mInfoCommentPresenterProvider = mInfoCommentPresenterProvider;
  }

  /**
   * Static entry point for obtaining the injector; it only forwards all eight providers to the
   * constructor.
   */
  public static MembersInjector<InfoCommentListFragment> create(
      Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mSharedPreferencesProvider, Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider, Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<ISharedPreferences> mPreferencesProvider, Provider<InfoCommentListPaginationPresenter> mInfoCommentListPaginationPresenterProvider, Provider<InfoCommentPresenter> mInfoCommentPresenterProvider) {
    return new InfoCommentListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mArticleCommentListPaginationPresenterProvider, mArticleCommentPresenterProvider, mNavigatorProvider, mPreferencesProvider, mInfoCommentListPaginationPresenterProvider, mInfoCommentPresenterProvider);
  }

  @Override
  public void injectMembers(InfoCommentListFragment instance) {
    // Assignment runs from the topmost superclass's fields down to this class's own. Each get()
    // runs at injection time, so whether instances are shared depends on how each provider is
    // bound.
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, mArticleCommentListPaginationPresenterProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, mArticleCommentPresenterProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // The info presenters come from their own providers, separate from the article presenter
    // providers used above.
    injectMInfoCommentListPaginationPresenter(instance, mInfoCommentListPaginationPresenterProvider.get());
    injectMInfoCommentPresenter(instance, mInfoCommentPresenterProvider.get());
  }

  /**
   * Public static setters let a single field be assigned directly without building the whole
   * injector.
   */
  public static void injectMInfoCommentListPaginationPresenter(InfoCommentListFragment instance,
      InfoCommentListPaginationPresenter mInfoCommentListPaginationPresenter) {
    instance.mInfoCommentListPaginationPresenter = mInfoCommentListPaginationPresenter;
  }

  public static void injectMInfoCommentPresenter(InfoCommentListFragment instance,
      InfoCommentPresenter mInfoCommentPresenter) {
    instance.mInfoCommentPresenter = mInfoCommentPresenter;
  }
}
