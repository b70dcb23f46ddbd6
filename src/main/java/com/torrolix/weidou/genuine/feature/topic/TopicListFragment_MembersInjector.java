/*
 * Sets the injectable fields of a TopicListFragment from five providers. injectMembers first fills
 * the two fields declared on BaseRecyclerViewFragment through that class's injector, then sets the
 * fragment's own presenter, preferences and navigator. It calls get on each provider once per
 * injection. Each static inject method sets a single field for callers that already hold the
 * value.
 */
package com.torrolix.weidou.genuine.feature.topic;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment_MembersInjector;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicListFragment_MembersInjector implements MembersInjector<TopicListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * Feeds the base-class field through injectMSharedPreferences; mPreferencesProvider is a
   * separate provider of the same type that feeds the fragment's own mPreferences, so these two
   * arguments must not be swapped.
   */
  private final Provider<ISharedPreferences> mSharedPreferencesProvider;

  private final Provider<TopicListPaginationPresenter> mTopicListPaginationPresenterProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<Navigator> mNavigatorProvider;

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public TopicListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<TopicListPaginationPresenter> mTopicListPaginationPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    this.mTopicListPaginationPresenterProvider = mTopicListPaginationPresenterProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mNavigatorProvider = mNavigatorProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor, including the two separate
   * preference providers.
   */
  public static MembersInjector<TopicListFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mSharedPreferencesProvider,
      Provider<TopicListPaginationPresenter> mTopicListPaginationPresenterProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider) {
    return new TopicListFragment_MembersInjector(mEventLoggerProvider, mSharedPreferencesProvider, mTopicListPaginationPresenterProvider, mPreferencesProvider, mNavigatorProvider);
  }

  @Override
  public void injectMembers(TopicListFragment instance) {
    BaseRecyclerViewFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseRecyclerViewFragment_MembersInjector.injectMSharedPreferences(instance, mSharedPreferencesProvider.get());
    instance.mTopicListPaginationPresenter = mTopicListPaginationPresenterProvider.get();
    instance.mPreferences = mPreferencesProvider.get();
    instance.mNavigator = mNavigatorProvider.get();
  }

  public static void injectMTopicListPaginationPresenter(
      TopicListFragment instance,
      TopicListPaginationPresenter mTopicListPaginationPresenter) {
    instance.mTopicListPaginationPresenter = mTopicListPaginationPresenter;
  }

  public static void injectMPreferences(
      TopicListFragment instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMNavigator(TopicListFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }
}
