/*
 * Fills a MessageListFragment's injected fields from four providers. injectMembers sets the event
 * logger and shared preferences through the base fragment's injector, then sets the presenter and
 * Navigator through the static setters here. Each injection calls get() once on every provider, so
 * whether instances are shared depends on how each provider is scoped.
 */
package com.torrolix.weidou.genuine.feature.message.comment;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageListFragment_MembersInjector implements MembersInjector<MessageListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<MessageListPaginationPresenter> mMessageListPaginationPresenterProvider;

  private final Provider<Navigator> mNavigatorProvider;

  /**
   * The providers are only stored; nothing is resolved until injectMembers runs.
   */
  public MessageListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<MessageListPaginationPresenter> mMessageListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mMessageListPaginationPresenterProvider = mMessageListPaginationPresenterProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same providers in the same
   * order.
   */
  public static MembersInjector<MessageListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<MessageListPaginationPresenter> mMessageListPaginationPresenterProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new MessageListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mMessageListPaginationPresenterProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // Base fragment fields are set first, then this class's two fields; each provider's get() runs
    // once per call.
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    injectMMessageListPaginationPresenter(instance, mMessageListPaginationPresenterProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
  }

  /**
   * Assigns the package-private field directly, which requires this class to share the fragment's
   * package.
   */
  public static void injectMMessageListPaginationPresenter(MessageListFragment instance,
      MessageListPaginationPresenter mMessageListPaginationPresenter) {
    instance.mMessageListPaginationPresenter = mMessageListPaginationPresenter;
  }

  /**
   * Same direct assignment for the Navigator used by getAdapter.
   */
  public static void injectMNavigator(MessageListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
