/*
 * Dagger MembersInjector that fills the injectable fields of an ArticleDetailActivity from six
 * providers. injectMembers first sets the three fields declared for the base activity through
 * BaseActivity_MembersInjector. It then sets the activity's own presenter, endpoint and
 * preferences fields through the static inject methods below. Each static method can also be
 * called alone to set a single field.
 */
package com.torrolix.weidou.genuine.feature.article.details;

import com.torrolix.weidou.genuine.core.BaseActivity_MembersInjector;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.peldezo.data.content.ApiEndpoint;
import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailActivity_MembersInjector implements MembersInjector<ArticleDetailActivity> {

  private final Provider<Navigator> mNavigatorProvider;

  private final Provider<EventLogger> mEventLoggerProvider;

  /**
   * Feeds the base-activity preferences field, while mPreferencesProvider2 feeds the field set by
   * this class's own injectMPreferences. Both have the same type, so swapping them in the
   * constructor or in create still compiles but routes each provider to the other field.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  private final Provider<ArticleDetailPresenter> mArticleDetailPresenterProvider;

  private final Provider<ApiEndpoint> mApiEndpointProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider2;

  public ArticleDetailActivity_MembersInjector(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ArticleDetailPresenter> mArticleDetailPresenterProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) {
    this.mNavigatorProvider = mNavigatorProvider;
    this.mEventLoggerProvider = mEventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
    this.mArticleDetailPresenterProvider = mArticleDetailPresenterProvider;
    this.mApiEndpointProvider = mApiEndpointProvider;
    this.mPreferencesProvider2 = mPreferencesProvider2;
  }

  /**
   * Arguments are passed through in the same order, so the two ISharedPreferences providers must
   * be given base-activity first, then the activity's own.
   */
  public static MembersInjector<ArticleDetailActivity> create(
      Provider<Navigator> mNavigatorProvider,
      Provider<EventLogger> mEventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider,
      Provider<ArticleDetailPresenter> mArticleDetailPresenterProvider,
      Provider<ApiEndpoint> mApiEndpointProvider,
      Provider<ISharedPreferences> mPreferencesProvider2) { 
      return new ArticleDetailActivity_MembersInjector(
      mNavigatorProvider,       mEventLoggerProvider,       mPreferencesProvider,       mArticleDetailPresenterProvider,       mApiEndpointProvider,       mPreferencesProvider2);  }

  @Override
  public void injectMembers(ArticleDetailActivity instance) {
    BaseActivity_MembersInjector.injectMNavigator(instance, mNavigatorProvider.get());
    BaseActivity_MembersInjector.injectMEventLogger(instance, mEventLoggerProvider.get());
    BaseActivity_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    injectMArticleDetailPresenter(instance, mArticleDetailPresenterProvider.get());
    injectMApiEndpoint(instance, mApiEndpointProvider.get());
    injectMPreferences(instance, mPreferencesProvider2.get());
  }

  public static void injectMArticleDetailPresenter(ArticleDetailActivity instance, ArticleDetailPresenter mArticleDetailPresenter) {
    instance.mArticleDetailPresenter = mArticleDetailPresenter;
  }

  public static void injectMApiEndpoint(ArticleDetailActivity instance, ApiEndpoint mApiEndpoint) {
    instance.mApiEndpoint = mApiEndpoint;
  }

  public static void injectMPreferences(ArticleDetailActivity instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
