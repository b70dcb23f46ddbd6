/*
 * Fills the injectable fields of the general info list fragment from five Dagger providers. The
 * constructor and create only store the providers, and nothing is resolved until injectMembers
 * runs. That method calls get on every provider once per call. It assigns the base-class fields
 * through the base injectors and then the fragment's own presenter field.
 */
package com.torrolix.weidou.genuine.feature.info.all;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.list.InfoListFragment_MembersInjector;
import com.torrolix.weidou.genuine.feature.info.list.InfoListPaginationPresenter;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InfoAllListFragment_MembersInjector implements MembersInjector<InfoAllListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<Navigator> mNavigatorProvider;

  /**
   * The base list fragment's presenter and the subclass's own presenter come from separate
   * providers, so the fragment holds both fields; the subclass's getter returns only the second.
   */
  private final Provider<InfoListPaginationPresenter> mInfoListPaginationPresenterProvider;

  private final Provider<InfoAllListPaginationPresenter>
      mInfoAllListPaginationPresenterProvider;

  public InfoAllListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<InfoListPaginationPresenter> mInfoListPaginationPresenterProvider,
      Provider<InfoAllListPaginationPresenter> mInfoAllListPaginationPresenterProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mInfoListPaginationPresenterProvider = mInfoListPaginationPresenterProvider;
    this.mInfoAllListPaginationPresenterProvider = mInfoAllListPaginationPresenterProvider;
  }

  public static MembersInjector<InfoAllListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<InfoListPaginationPresenter> mInfoListPaginationPresenterProvider,
      Provider<InfoAllListPaginationPresenter> mInfoAllListPaginationPresenterProvider) {
    return new InfoAllListFragment_MembersInjector(
        mEventLoggerProvider,
        mSharedPreferencesProvider,
        mNavigatorProvider,
        mInfoListPaginationPresenterProvider,
        mInfoAllListPaginationPresenterProvider);
  }

  /**
   * The order follows the class chain: the BaseRecyclerViewFragment fields first, then
   * InfoListFragment's navigator and presenter, then this fragment's presenter. A provider that
   * throws stops injection partway and leaves the later fields unset.
   */
  @Override
  public void injectMembers(InfoAllListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    InfoListFragment_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    InfoListFragment_MembersInjector.injectMInfoListPaginationPresenter(instance, mInfoListPaginationPresenterProvider.get());
    injectMInfoAllListPaginationPresenter(instance, mInfoAllListPaginationPresenterProvider.get());
  }

  /**
   * Assigns the value exactly as given, so a caller or test can set this one field without running
   * the whole injector.
   */
  public static void injectMInfoAllListPaginationPresenter(
      InfoAllListFragment instance,
      InfoAllListPaginationPresenter mInfoAllListPaginationPresenter) {
    instance.mInfoAllListPaginationPresenter = mInfoAllListPaginationPresenter;
  }
}
