/*
 * Fills InfoListFragment's injected fields from four Dagger providers. injectMembers first sets
 * the two base-class fields through BaseRecyclerViewFragment_MembersInjector, then the navigator
 * and pagination presenter through the static helpers here. Each provider's get() is called once
 * per injection, so the providers' scoping decides whether instances are shared between fragments.
 */
package com.torrolix.weidou.genuine.feature.info.list;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoListFragment_MembersInjector implements MembersInjector<InfoListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<InfoListPaginationPresenter> mInfoListPaginationPresenterProvider;

  public InfoListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<InfoListPaginationPresenter> mInfoListPaginationPresenterProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mInfoListPaginationPresenterProvider = mInfoListPaginationPresenterProvider;
  }

  /**
   * Factory with the same effect as the constructor, taking providers in the order event logger,
   * shared preferences, navigator, presenter.
   */
  public static MembersInjector<InfoListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<InfoListPaginationPresenter> mInfoListPaginationPresenterProvider) {
    return new InfoListFragment_MembersInjector(
        mEventLoggerProvider,
        mSharedPreferencesProvider,
        mNavigatorProvider,
        mInfoListPaginationPresenterProvider);
  }

  @Override
  public void injectMembers(InfoListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(
        instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(
        instance, mSharedPreferencesProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMInfoListPaginationPresenter(instance, mInfoListPaginationPresenterProvider.get());
  }

  /**
   * These static setters write the fragment's fields directly, which is why those fields cannot be
   * private.
   */
  public static void injectMNavigator(InfoListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMInfoListPaginationPresenter(
      InfoListFragment instance, InfoListPaginationPresenter mInfoListPaginationPresenter) {
    instance.mInfoListPaginationPresenter = mInfoListPaginationPresenter;
  }
}
