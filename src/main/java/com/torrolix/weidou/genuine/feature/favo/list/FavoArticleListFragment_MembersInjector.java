/*
 * Fills a FavoArticleListFragment's injected fields from four providers, asking each provider for
 * a value on every injectMembers call. The two fields that BaseRecyclerViewFragment declares are
 * set through that class's injector helpers. The fragment's own two fields are assigned by the
 * static helpers here, which reach them through package access.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import com.peldezo.domain.content.ISharedPreferences;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 4 injected fields of FavoArticleListFragment: the BaseRecyclerViewFragment fields
 * first, then the ones FavoArticleListFragment declares.
 */
public final class FavoArticleListFragment_MembersInjector implements MembersInjector<FavoArticleListFragment> {
  /**
   * One provider per injected field; whether get() returns a new or a shared instance depends on
   * how that binding is scoped.
   */
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<FavoArticleListPaginationPresenter> mFavoArticleListPaginationPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public FavoArticleListFragment_MembersInjector(Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<FavoArticleListPaginationPresenter> mFavoArticleListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mFavoArticleListPaginationPresenterProvider = mFavoArticleListPaginationPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  /**
   * Static factory with the same effect as the constructor.
   */
  public static MembersInjector<FavoArticleListFragment> create(Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<FavoArticleListPaginationPresenter> mFavoArticleListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new FavoArticleListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mFavoArticleListPaginationPresenterProvider, mNavigatorProvider);
  }

  /**
   * Must complete before the fragment's getAdapter runs, since getAdapter uses the presenter field
   * set here without a null check.
   */
  @Override
  public void injectMembers(FavoArticleListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMFavoArticleListPaginationPresenter(instance, mFavoArticleListPaginationPresenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  /**
   * The fragment's presenter and navigator fields have no access modifier, so these helpers have
   * to sit in the fragment's own package.
   */
  public static void injectMFavoArticleListPaginationPresenter(FavoArticleListFragment instance, FavoArticleListPaginationPresenter mFavoArticleListPaginationPresenter) {
    instance.mFavoArticleListPaginationPresenter = mFavoArticleListPaginationPresenter;
  }

  public static void injectMNavigator(FavoArticleListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
