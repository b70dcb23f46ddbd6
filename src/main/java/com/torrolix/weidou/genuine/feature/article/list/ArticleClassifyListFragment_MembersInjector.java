/*
 * Fills the fragment's EventLogger field from a Provider. injectMembers takes a fresh value from
 * the provider on each call and passes it to the static injectMEventLogger, which writes the field
 * directly, so the field must stay visible to this package.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import com.torrolix.weidou.genuine.event.EventLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleClassifyListFragment_MembersInjector implements MembersInjector<ArticleClassifyListFragment> {
  private final Provider<EventLogger> mEventLoggerProvider;

  public ArticleClassifyListFragment_MembersInjector(
      Provider<EventLogger> mEventLoggerProvider) {
    this.mEventLoggerProvider = mEventLoggerProvider;
  }

  public static MembersInjector<ArticleClassifyListFragment> create(
      Provider<EventLogger> mEventLoggerProvider) {
    return new ArticleClassifyListFragment_MembersInjector(mEventLoggerProvider);
  }

  @Override
  public void injectMembers(ArticleClassifyListFragment instance) {
    injectMEventLogger(instance, mEventLoggerProvider.get());
  }

  public static void injectMEventLogger(ArticleClassifyListFragment instance,
      EventLogger mEventLogger) {
    instance.mEventLogger = mEventLogger;
  }
}
