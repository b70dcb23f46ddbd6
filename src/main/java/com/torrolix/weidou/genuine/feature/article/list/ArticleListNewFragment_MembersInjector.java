/*
 * Dagger injector that fills the fragment's injected fields from providers. injectMembers first
 * passes an event logger to the base class's injector, then sets the preferences, the navigator
 * and this class's own event-logger field. The two event loggers come from separate providers.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import com.torrolix.weidou.fragment.NetWorkFragment_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleListNewFragment_MembersInjector implements MembersInjector<ArticleListNewFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider2;

  public ArticleListNewFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider2) {
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider2 = mEventLoggerProvider2;
  }

  /**
   * Static factory that matches the constructor and keeps the providers in field order.
   */
  public static MembersInjector<ArticleListNewFragment> create(
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider2) {
    return new ArticleListNewFragment_MembersInjector(
        mEventLoggerProvider,
        mPreferencesProvider,
        mNavigatorProvider,
        mEventLoggerProvider2);
  }

  @Override
  public void injectMembers(ArticleListNewFragment instance) {
    // The base-class injector runs first, so the fragment's own fields are set afterwards.
    NetWorkFragment_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    injectMPreferences(instance, mPreferencesProvider.get());
    injectMNavigator(instance, mNavigatorProvider.get());
    injectMEventLogger(instance, mEventLoggerProvider2.get());
  }

  /**
   * These static setters write the fields directly, which is why the injected fields in the
   * fragment are package-visible rather than private.
   */
  public static void injectMPreferences(ArticleListNewFragment instance,
      ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }

  public static void injectMNavigator(ArticleListNewFragment instance, Navigator mNavigator) {
    instance.mNavigator = mNavigator;
  }

  public static void injectMEventLogger(ArticleListNewFragment instance, EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }
}
