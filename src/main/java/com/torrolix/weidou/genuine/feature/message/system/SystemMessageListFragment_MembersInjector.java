/*
 * Dagger members injector for SystemMessageListFragment. It keeps one provider per injected field.
 * injectMembers first fills the event logger and shared preferences declared on
 * BaseRecyclerViewFragment through that class's injector. It then fills the fragment's own
 * presenter and navigator through the static helpers below.
 */
package com.torrolix.weidou.genuine.feature.message.system;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemMessageListFragment_MembersInjector implements MembersInjector<SystemMessageListFragment> {
  private final Provider<SystemMessageListPaginationPresenter> mMessageListPaginationPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  /**
   * Parameter order is base fields first, then fragment fields, which differs from the field
   * declaration order; callers of create must pass providers in this order.
   */
  public SystemMessageListFragment_MembersInjector(Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<SystemMessageListPaginationPresenter> mMessageListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mMessageListPaginationPresenterProvider = mMessageListPaginationPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  public static MembersInjector<SystemMessageListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<SystemMessageListPaginationPresenter> mMessageListPaginationPresenterProvider, 
      Provider<Navigator> mNavigatorProvider) {
    return new SystemMessageListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mMessageListPaginationPresenterProvider, mNavigatorProvider);
  }

  /**
   * Each call asks every provider again, so one injector can serve many fragment instances.
   */
  @Override
  public void injectMembers(SystemMessageListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMMessageListPaginationPresenter(instance, mMessageListPaginationPresenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  /**
   * Assigns the field directly, so the field must stay non-private and this class must stay in the
   * fragment's package.
   */
  public static void injectMMessageListPaginationPresenter(SystemMessageListFragment instance,
      SystemMessageListPaginationPresenter mMessageListPaginationPresenter) {
    instance.mMessageListPaginationPresenter = mMessageListPaginationPresenter;
  }

  /**
   * Same direct assignment as above, for the navigator that getAdapter passes on to the adapter.
   */
  public static void injectMNavigator(SystemMessageListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
