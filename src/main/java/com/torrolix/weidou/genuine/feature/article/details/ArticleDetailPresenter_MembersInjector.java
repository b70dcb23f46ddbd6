/*
 * Dagger MembersInjector that sets the presenter's single injectable field, mPreferences, from its
 * provider. The factory calls the static injectMPreferences directly after construction, and
 * injectMembers does the same for an instance built elsewhere.
 */
package com.torrolix.weidou.genuine.feature.article.details;

import com.peldezo.domain.content.ISharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ArticleDetailPresenter_MembersInjector
    implements MembersInjector<ArticleDetailPresenter> {
  private final Provider<ISharedPreferences> mPreferencesProvider;

  public ArticleDetailPresenter_MembersInjector(
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.mPreferencesProvider = mPreferencesProvider;
  }

  public static MembersInjector<ArticleDetailPresenter> create(
      Provider<ISharedPreferences> mPreferencesProvider) { 
      return new ArticleDetailPresenter_MembersInjector(
      mPreferencesProvider);  }

  @Override
  public void injectMembers(ArticleDetailPresenter instance) {
    injectMPreferences(instance, mPreferencesProvider.get());
  }

  /**
   * Writes the non-private field directly, replacing any value already set.
   */
  public static void injectMPreferences(ArticleDetailPresenter instance, ISharedPreferences mPreferences) {
    instance.mPreferences = mPreferences;
  }
}
