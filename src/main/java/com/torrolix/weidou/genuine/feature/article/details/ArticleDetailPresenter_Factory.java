/*
 * Dagger factory that builds a new ArticleDetailPresenter on every get(). It takes one value from
 * each of the six constructor providers, calls the constructor through newInstance, and then sets
 * the mPreferences field through ArticleDetailPresenter_MembersInjector. Because field injection
 * happens after construction, mPreferences is still null while the constructor runs. The static
 * newInstance skips that field injection, so a caller using it must set mPreferences itself before
 * subscribe, which reads it.
 */
package com.torrolix.weidou.genuine.feature.article.details;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.article.GetArticleUseCase;
import com.peldezo.domain.usecase.favo.DeleteFavoArticleUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoArticleUseCase;
import com.peldezo.domain.usecase.like.LikeArticleUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleDetailPresenter_Factory
    implements Factory<ArticleDetailPresenter> {
  private final Provider<GetArticleUseCase> getArticleUseCaseProvider;

  private final Provider<SaveFavoArticleUseCase> saveFavoArticleUseCaseProvider;

  private final Provider<DeleteFavoArticleUseCase> deleteFavoArticleUseCaseProvider;

  private final Provider<LikeArticleUseCase> likeArticleUseCaseProvider;

  private final Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Used only for the field-injected mPreferences; it is never passed to the constructor.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  public ArticleDetailPresenter_Factory(
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<SaveFavoArticleUseCase> saveFavoArticleUseCaseProvider,
      Provider<DeleteFavoArticleUseCase> deleteFavoArticleUseCaseProvider,
      Provider<LikeArticleUseCase> likeArticleUseCaseProvider,
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.getArticleUseCaseProvider = getArticleUseCaseProvider;
    this.saveFavoArticleUseCaseProvider = saveFavoArticleUseCaseProvider;
    this.deleteFavoArticleUseCaseProvider = deleteFavoArticleUseCaseProvider;
    this.likeArticleUseCaseProvider = likeArticleUseCaseProvider;
    this.getLocalMeUseCaseProvider = getLocalMeUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  /**
   * Each call resolves all seven providers again and returns a distinct presenter. Any sharing of
   * one presenter must come from scoping outside this factory.
   */
  @Override
  public ArticleDetailPresenter get() {
    ArticleDetailPresenter instance =
    newInstance(
        getArticleUseCaseProvider.get(), saveFavoArticleUseCaseProvider.get(), deleteFavoArticleUseCaseProvider.get(), likeArticleUseCaseProvider.get(), getLocalMeUseCaseProvider.get(), eventLoggerProvider.get());
    ArticleDetailPresenter_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    return instance;
  }

  /**
   * Parameters are stored in the order given. The preferences provider comes last because it feeds
   * a field rather than the constructor.
   */
  public static ArticleDetailPresenter_Factory create(
      Provider<GetArticleUseCase> getArticleUseCaseProvider,
      Provider<SaveFavoArticleUseCase> saveFavoArticleUseCaseProvider,
      Provider<DeleteFavoArticleUseCase> deleteFavoArticleUseCaseProvider,
      Provider<LikeArticleUseCase> likeArticleUseCaseProvider,
      Provider<GetLocalMeUseCase> getLocalMeUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new ArticleDetailPresenter_Factory(
        getArticleUseCaseProvider, saveFavoArticleUseCaseProvider, deleteFavoArticleUseCaseProvider, likeArticleUseCaseProvider, getLocalMeUseCaseProvider, eventLoggerProvider, mPreferencesProvider);
  }

  /**
   * A plain constructor call with no field injection, so mPreferences stays null on the returned
   * presenter.
   */
  public static ArticleDetailPresenter newInstance(GetArticleUseCase getArticleUseCase, SaveFavoArticleUseCase saveFavoArticleUseCase, DeleteFavoArticleUseCase deleteFavoArticleUseCase, LikeArticleUseCase likeArticleUseCase, GetLocalMeUseCase getLocalMeUseCase, EventLogger eventLogger) {
    return new ArticleDetailPresenter(
        getArticleUseCase, saveFavoArticleUseCase, deleteFavoArticleUseCase, likeArticleUseCase, getLocalMeUseCase, eventLogger);
  }
}
