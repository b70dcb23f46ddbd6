/*
 * Dagger members injector for FavoSecondhandListFragment. It keeps one provider per injectable
 * field and, in injectMembers, sets the event logger and shared preferences through the base
 * fragment's injector before writing the secondhand presenter and navigator straight into the
 * fragment. The static injectM methods set a single field each for callers that already hold the
 * value.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoSecondhandListFragment_MembersInjector implements MembersInjector<FavoSecondhandListFragment> {
  /**
   * Providers are stored unresolved; nothing is fetched until injectMembers runs, and each run
   * asks every provider again.
   */
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<FavoSecondhandListPaginationPresenter> mFavoSecondhandListPaginationPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public FavoSecondhandListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<FavoSecondhandListPaginationPresenter> mFavoSecondhandListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mFavoSecondhandListPaginationPresenterProvider = mFavoSecondhandListPaginationPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<FavoSecondhandListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<FavoSecondhandListPaginationPresenter> mFavoSecondhandListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new FavoSecondhandListFragment_MembersInjector(
        mEventLoggerProvider,
        mSharedPreferencesProvider,
        mFavoSecondhandListPaginationPresenterProvider,
        mNavigatorProvider);
  }

  /**
   * Order matters only in that base-class fields are filled first; each provider's get is called
   * exactly once per injection.
   */
  @Override
  public void injectMembers(FavoSecondhandListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    // A plain field write, possible because the field has package visibility in the same package.
    instance.mFavoSecondhandListPaginationPresenter = mFavoSecondhandListPaginationPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  /**
   * Lets component code set just the presenter field without touching the other three.
   */
  public static void injectMFavoSecondhandListPaginationPresenter(
      FavoSecondhandListFragment instance,
      FavoSecondhandListPaginationPresenter mFavoSecondhandListPaginationPresenter) {
    instance.mFavoSecondhandListPaginationPresenter = mFavoSecondhandListPaginationPresenter;
  }

  public static void injectMNavigator(FavoSecondhandListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
