/*
 * Dagger members injector that fills every injected field of ShopCommentListFragment, including
 * fields declared by its base classes, with one Provider per field. injectMembers first delegates
 * base-class fields to the injectors of BaseRecyclerViewFragment and ArticleCommentListFragment,
 * then sets the three shop fields, taking one value from each provider per call. The fragment
 * triggers this through its activity component in onActivityCreated.
 */
package com.torrolix.weidou.genuine.feature.comment.shop;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShopCommentListFragment_MembersInjector implements MembersInjector<ShopCommentListFragment> {
  /**
   * Providers are held with the base-class fields first and the shop fields after them, and the
   * constructor and create take them in that same order.
   */
  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * There are three separate ISharedPreferences providers, one each for BaseRecyclerViewFragment,
   * ArticleCommentListFragment and this fragment; swapping constructor arguments of the same type
   * still compiles but wires the wrong instance.
   */
  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  /**
   * Feeds the base ArticleCommentListFragment field, while the shop fragment's getters return the
   * shop presenters instead.
   */
  private final Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider;

  private final Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ShopCommentListPaginationPresenter> mShopCommentListPaginationPresenterProvider;

  private final Provider<ShopCommentPresenter> mShopCommentPresenterProvider;

  private final Provider<ISharedPreferences> mShopPreferencesProvider;

  public ShopCommentListFragment_MembersInjector(Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mSharedPreferencesProvider, Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider, Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<ISharedPreferences> mPreferencesProvider, Provider<ShopCommentListPaginationPresenter> mShopCommentListPaginationPresenterProvider, Provider<ShopCommentPresenter> mShopCommentPresenterProvider, Provider<ISharedPreferences> mShopPreferencesProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mArticleCommentListPaginationPresenterProvider = mArticleCommentListPaginationPresenterProvider;
    this.mArticleCommentPresenterProvider = mArticleCommentPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mShopCommentListPaginationPresenterProvider = mShopCommentListPaginationPresenterProvider;
    this.mShopCommentPresenterProvider = mShopCommentPresenterProvider;
    this.mShopPreferencesProvider = mShopPreferencesProvider;
  }

  /**
   * Static entry point for the component; it only stores the providers, so nothing is resolved
   * until injectMembers runs.
   */
  public static MembersInjector<ShopCommentListFragment> create(Provider<EventLogger> mEventLoggerProvider, Provider<ISharedPreferences> mSharedPreferencesProvider, Provider<ArticleCommentListPaginationPresenter> mArticleCommentListPaginationPresenterProvider, Provider<ArticleCommentPresenter> mArticleCommentPresenterProvider, Provider<Navigator> mNavigatorProvider, Provider<ISharedPreferences> mPreferencesProvider, Provider<ShopCommentListPaginationPresenter> mShopCommentListPaginationPresenterProvider, Provider<ShopCommentPresenter> mShopCommentPresenterProvider, Provider<ISharedPreferences> mShopPreferencesProvider) {
    return new ShopCommentListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mArticleCommentListPaginationPresenterProvider, mArticleCommentPresenterProvider, mNavigatorProvider, mPreferencesProvider, mShopCommentListPaginationPresenterProvider, mShopCommentPresenterProvider, mShopPreferencesProvider);
  }

  @Override
  public void injectMembers(ShopCommentListFragment instance) {
    // Base-class fields are set before subclass fields, following the class hierarchy from top to
    // bottom.
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMArticleCommentListPaginationPresenter(instance, mArticleCommentListPaginationPresenterProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMArticleCommentPresenter(instance, mArticleCommentPresenterProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    ArticleCommentListFragment_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    // The shop presenter fields are assigned directly because they have package access and this
    // class is in the same package.
    instance.mShopCommentListPaginationPresenter = mShopCommentListPaginationPresenterProvider.get();
    instance.mShopCommentPresenter = mShopCommentPresenterProvider.get();
    // This sets the mPreferences declared in ShopCommentListFragment, which getAdapter reads for
    // the user id.
    injectMPreferences(instance, mShopPreferencesProvider.get());
  }

  /**
   * Single-field setter that can be called without an injector instance, in the same style as the
   * base-class setters used above.
   */
  public static void injectMShopCommentListPaginationPresenter(ShopCommentListFragment instance, ShopCommentListPaginationPresenter mShopCommentListPaginationPresenter) {
    instance.mShopCommentListPaginationPresenter = mShopCommentListPaginationPresenter;
  }

  public static void injectMShopCommentPresenter(ShopCommentListFragment instance, ShopCommentPresenter mShopCommentPresenter) {
    instance.mShopCommentPresenter = mShopCommentPresenter;
  }

  public static void injectMPreferences(ShopCommentListFragment instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
