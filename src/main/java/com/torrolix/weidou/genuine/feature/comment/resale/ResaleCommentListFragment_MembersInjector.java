/*
 * Fills every injected field of ResaleCommentListFragment from Dagger providers, covering the
 * fields it inherits as well as its own. injectMembers sets the base recycler fields first, then
 * the article comment fields, then the three resale fields, and calls each provider's get once per
 * injection. Three providers supply ISharedPreferences because three separate fields need one: the
 * base fragment's mSharedPreferences, the article fragment's mPreferences, and this class's own
 * mPreferences, which hides the parent's field of the same name.
 */
package com.torrolix.weidou.genuine.feature.comment.resale;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class ResaleCommentListFragment_MembersInjector implements MembersInjector<ResaleCommentListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider;

  private final Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  /**
   * Supplies the article comment fragment's mPreferences field.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ResaleCommentListPaginationPresenter> mResaleCommentListPaginationPresenterProvider;

  private final Provider<ResaleCommentPresenter> mResaleCommentPresenterProvider;

  /**
   * Supplies ResaleCommentListFragment's own mPreferences, which its getAdapter reads for
   * "user_id".
   */
  private final Provider<ISharedPreferences> mPreferencesProvider2;

  /**
   * The parameter order must match create and the order the component passes providers in; the
   * three ISharedPreferences providers share one type, so swapping them would still compile.
   */
  public ResaleCommentListFragment_MembersInjector(Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider,
      Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider,
      Provider<Navigator> mNavigatorProvider, Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ResaleCommentListPaginationPresenter> mResaleCommentListPaginationPresenterProvider,
      Provider<ResaleCommentPresenter> mResaleCommentPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mArticleCommentListPaginationPresenterProvider = mArticleCommentListPaginationPresenterProvider;
    this.mArticleCommentPresenterProvider = mArticleCommentPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mResaleCommentListPaginationPresenterProvider = mResaleCommentListPaginationPresenterProvider;
    this.mResaleCommentPresenterProvider = mResaleCommentPresenterProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  public static MembersInjector<ResaleCommentListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider,
      Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider,
      Provider<Navigator> mNavigatorProvider, Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ResaleCommentListPaginationPresenter> mResaleCommentListPaginationPresenterProvider,
      Provider<ResaleCommentPresenter> mResaleCommentPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    // Builds a new injector on each call; it holds only providers, not resolved objects.
    return new ResaleCommentListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mArticleCommentListPaginationPresenterProvider, mArticleCommentPresenterProvider, mNavigatorProvider, mPreferencesProvider, mResaleCommentListPaginationPresenterProvider, mResaleCommentPresenterProvider, mPreferencesProvider2);
  }

  @Override
  public void injectMembers(ResaleCommentListFragment instance) {
    // Inherited fields are set first, following the class hierarchy from the base fragment
    // downward.
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    // The article presenters are still injected into the parent's fields, even though the
    // overridden getters return the resale presenters instead.
    ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, mArticleCommentListPaginationPresenterProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, mArticleCommentPresenterProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // Each get may return a fresh or a shared instance, depending on how the component scopes the
    // binding; ResaleCommentListPaginationPresenter carries @PerActivity.
    injectMResaleCommentListPaginationPresenter(instance, mResaleCommentListPaginationPresenterProvider.get());
    injectMResaleCommentPresenter(instance, mResaleCommentPresenterProvider.get());
    // This write targets the field declared in ResaleCommentListFragment, while the
    // ArticleCommentListFragment_MembersInjector call above targets the parent's field of the same
    // name.
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  /**
   * Static so a component can set a single field without building an injector; each of these
   * methods is a direct field assignment, so the fields must be visible within the package.
   */
  public static void injectMResaleCommentListPaginationPresenter(
      ResaleCommentListFragment instance,
      ResaleCommentListPaginationPresenter mResaleCommentListPaginationPresenter) {
    instance.mResaleCommentListPaginationPresenter = mResaleCommentListPaginationPresenter;
  }

  public static void injectMResaleCommentPresenter(ResaleCommentListFragment instance,
      ResaleCommentPresenter mResaleCommentPresenter) {
    instance.mResaleCommentPresenter = mResaleCommentPresenter;
  }

  public static void injectMPreferences(ResaleCommentListFragment instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
