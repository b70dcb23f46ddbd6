/*
 * Dagger members injector that fills the four injectable fields of a FavoInfoListFragment from
 * providers handed in at construction. injectMembers first sets the event logger and shared
 * preferences through the base fragment's injector helpers, then assigns the pagination presenter
 * and navigator itself. The static inject methods let generated component code set one field on
 * its own.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoInfoListFragment_MembersInjector
    implements MembersInjector<FavoInfoListFragment> {
  /**
   * One provider per injected field; each is asked again on every injectMembers call, so whether
   * the same object comes back depends on the binding's scope, not on this class.
   */
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<FavoInfoListPaginationPresenter> mFavoInfoListPaginationPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  public FavoInfoListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<FavoInfoListPaginationPresenter> mFavoInfoListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mFavoInfoListPaginationPresenterProvider = mFavoInfoListPaginationPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  /**
   * Static entry point for generated component code; it only wraps the constructor.
   */
  public static MembersInjector<FavoInfoListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<FavoInfoListPaginationPresenter> mFavoInfoListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new FavoInfoListFragment_MembersInjector(
        mEventLoggerProvider,
        mSharedPreferencesProvider,
        mFavoInfoListPaginationPresenterProvider,
        mNavigatorProvider);
  }

  @Override
  public void injectMembers(FavoInfoListFragment instance) {
    // Base-class fields go through BaseRecyclerViewFragment_MembersInjector so that class's own
    // injection applies, and they are set before this subclass's fields.
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(
        instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(
        instance, mSharedPreferencesProvider.get());
    // Direct writes work because the fragment's fields are package-visible and this class sits in
    // the same package.
    instance.mFavoInfoListPaginationPresenter = mFavoInfoListPaginationPresenterProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMFavoInfoListPaginationPresenter(
      FavoInfoListFragment instance,
      FavoInfoListPaginationPresenter mFavoInfoListPaginationPresenter) {
    instance.mFavoInfoListPaginationPresenter = mFavoInfoListPaginationPresenter;
  }

  public static void injectMNavigator(FavoInfoListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
