/*
 * Dagger members injector for FavoTreasureListFragment. The constructor stores four providers, and
 * injectMembers resolves each once: the event logger and shared preferences go through the base
 * fragment's injector, then the treasure presenter and navigator are written directly. The static
 * injectM helpers each set one field for callers that supply the value themselves.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoTreasureListFragment_MembersInjector
    implements MembersInjector<FavoTreasureListFragment> {
  /**
   * Kept as providers so a value is resolved only when injection runs, and again on every later
   * run.
   */
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<FavoTreasureListPaginationPresenter>
      mFavoTreasureListPaginationPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public FavoTreasureListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<FavoTreasureListPaginationPresenter> mFavoTreasureListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mFavoTreasureListPaginationPresenterProvider =
        mFavoTreasureListPaginationPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<FavoTreasureListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<FavoTreasureListPaginationPresenter> mFavoTreasureListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new FavoTreasureListFragment_MembersInjector(
        mEventLoggerProvider,
        mSharedPreferencesProvider,
        mFavoTreasureListPaginationPresenterProvider,
        mNavigatorProvider);
  }

  /**
   * Base-class fields are set before this fragment's own two fields.
   */
  @Override
  public void injectMembers(FavoTreasureListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(
        instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(
        instance, mSharedPreferencesProvider.get());
    // Direct assignment relies on the field's package visibility within this package.
    instance.mFavoTreasureListPaginationPresenter =
        mFavoTreasureListPaginationPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * Sets only the presenter field, leaving the other injected fields untouched.
   */
  public static void injectMFavoTreasureListPaginationPresenter(
      FavoTreasureListFragment instance,
      FavoTreasureListPaginationPresenter mFavoTreasureListPaginationPresenter) {
    instance.mFavoTreasureListPaginationPresenter = mFavoTreasureListPaginationPresenter;
  }

  public static void injectMNavigator(FavoTreasureListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
