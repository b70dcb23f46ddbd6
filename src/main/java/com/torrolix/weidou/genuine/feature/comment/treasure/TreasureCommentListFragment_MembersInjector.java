/*
 * Fills the injectable fields of a TreasureCommentListFragment, working from the shared base
 * classes down to this subclass. Nine providers are held, one per field. injectMembers pulls a
 * value from each provider and assigns it through the static injectors of
 * BaseRecyclerViewFragment, then ArticleCommentListFragment, then this class. Three providers
 * supply ISharedPreferences: one for the base mSharedPreferences, one for the article fragment's
 * mPreferences, and one for this class's own mPreferences. The last two are separate fields
 * despite sharing a name.
 */
package com.torrolix.weidou.genuine.feature.comment.treasure;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreasureCommentListFragment_MembersInjector implements MembersInjector<TreasureCommentListFragment> {
  /**
   * Supplies the event logger that the fragment's logCommentEvent and logDisplayEvent use.
   */
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  /**
   * The article-level pagination and comment presenters are still filled into the parent's fields,
   * even though the fragment's getters return the treasure presenters instead.
   */
  private final Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider;

  private final Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  /**
   * Feeds ArticleCommentListFragment's mPreferences. mPreferencesProvider2 feeds the subclass
   * field of the same name, which hides the parent's field.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<TreasureCommentListPaginationPresenter> mTreasureCommentListPaginationPresenterProvider;

  private final Provider<TreasureCommentPresenter> mTreasureCommentPresenterProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  /**
   * The three ISharedPreferences providers share a type, so swapping their positions still
   * compiles but fills the wrong fields. Keep this parameter order identical to create.
   */
  public TreasureCommentListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider,
      Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<TreasureCommentListPaginationPresenter> mTreasureCommentListPaginationPresenterProvider,
      Provider<TreasureCommentPresenter> mTreasureCommentPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mArticleCommentListPaginationPresenterProvider = mArticleCommentListPaginationPresenterProvider;
    this.mArticleCommentPresenterProvider = mArticleCommentPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mTreasureCommentListPaginationPresenterProvider = mTreasureCommentListPaginationPresenterProvider;
    this.mTreasureCommentPresenterProvider = mTreasureCommentPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  public static MembersInjector<TreasureCommentListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider,
      Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<TreasureCommentListPaginationPresenter> mTreasureCommentListPaginationPresenterProvider,
      Provider<TreasureCommentPresenter> mTreasureCommentPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    // Passes every provider through in the declared order without changing it.
    return new TreasureCommentListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mArticleCommentListPaginationPresenterProvider, mArticleCommentPresenterProvider, mNavigatorProvider, mPreferencesProvider, mTreasureCommentListPaginationPresenterProvider, mTreasureCommentPresenterProvider, mPreferencesProvider2);
  }

  @Override
  public void injectMembers(TreasureCommentListFragment instance) {
    // Superclass fields are filled first, then article-level fields, then treasure-level fields.
    // Each get() returns whatever the provider's scope dictates, whether a new or a shared
    // instance.
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, mArticleCommentListPaginationPresenterProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, mArticleCommentPresenterProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // This is the presenter the fragment's getPaginationRecyclerViewPresenter returns.
    injectMTreasureCommentListPaginationPresenter(instance, mTreasureCommentListPaginationPresenterProvider.get());
    injectMTreasureCommentPresenter(instance, mTreasureCommentPresenterProvider.get());
    // This fills the subclass mPreferences that getAdapter reads for user_id. It is not the parent
    // field filled two lines above.
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  /**
   * Assigns the field directly, which requires the field to be non-private and in this package.
   */
  public static void injectMTreasureCommentListPaginationPresenter(
      TreasureCommentListFragment instance,
      TreasureCommentListPaginationPresenter mTreasureCommentListPaginationPresenter) {
    instance.mTreasureCommentListPaginationPresenter = mTreasureCommentListPaginationPresenter;
  }

  public static void injectMTreasureCommentPresenter(TreasureCommentListFragment instance,
      TreasureCommentPresenter mTreasureCommentPresenter) {
    instance.mTreasureCommentPresenter = mTreasureCommentPresenter;
  }

  /**
   * Targets only the subclass field; the hidden parent field of the same name is set by
   * ArticleCommentListFragment_MembersInjector.
   */
  public static void injectMPreferences(TreasureCommentListFragment instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
