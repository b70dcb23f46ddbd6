/*
 * Builds TreasureDetailPresenter from eight Dagger providers. Seven of them feed the constructor
 * and the eighth supplies the preferences field afterwards. get calls each provider's get on every
 * call, constructs through newInstance and then injects preferences, so the instance it returns is
 * fully set up. create wraps providers into a factory; newInstance constructs without any field
 * injection.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.favo.DeleteFavoTreasureUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoTreasureUseCase;
import com.peldezo.domain.usecase.like.LikeTreasureUseCase;
import com.peldezo.domain.usecase.treasure.DeleteTreasureUseCase;
import com.peldezo.domain.usecase.treasure.GetTreasureUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TreasureDetailPresenter_Factory implements Factory<TreasureDetailPresenter> {
  private final Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider;

  private final Provider<GetTreasureUseCase> getTreasureUseCaseProvider;

  private final Provider<LikeTreasureUseCase> likeTreasureUseCaseProvider;

  private final Provider<SaveFavoTreasureUseCase> saveFavoTreasureUseCaseProvider;

  private final Provider<DeleteFavoTreasureUseCase> deleteFavoTreasureUseCaseProvider;

  private final Provider<DeleteTreasureUseCase> deleteTreasureUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  /**
   * Kept apart from the constructor providers because mPreferences is a field, not a constructor
   * parameter.
   */
  private final Provider<ISharedPreferences> mPreferencesProvider;

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public TreasureDetailPresenter_Factory(
      Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider,
      Provider<GetTreasureUseCase> getTreasureUseCaseProvider,
      Provider<LikeTreasureUseCase> likeTreasureUseCaseProvider,
      Provider<SaveFavoTreasureUseCase> saveFavoTreasureUseCaseProvider,
      Provider<DeleteFavoTreasureUseCase> deleteFavoTreasureUseCaseProvider,
      Provider<DeleteTreasureUseCase> deleteTreasureUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.getLocalMeUseInfoCaseProvider = getLocalMeUseInfoCaseProvider;
    this.getTreasureUseCaseProvider = getTreasureUseCaseProvider;
    this.likeTreasureUseCaseProvider = likeTreasureUseCaseProvider;
    this.saveFavoTreasureUseCaseProvider = saveFavoTreasureUseCaseProvider;
    this.deleteFavoTreasureUseCaseProvider = deleteFavoTreasureUseCaseProvider;
    this.deleteTreasureUseCaseProvider = deleteTreasureUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public TreasureDetailPresenter get() {
    // Constructor arguments are resolved in parameter order, and preferences are resolved only
    // after the object exists.
    TreasureDetailPresenter instance = newInstance(getLocalMeUseInfoCaseProvider.get(), getTreasureUseCaseProvider.get(), likeTreasureUseCaseProvider.get(), saveFavoTreasureUseCaseProvider.get(), deleteFavoTreasureUseCaseProvider.get(), deleteTreasureUseCaseProvider.get(), eventLoggerProvider.get());
    // Without this step mPreferences stays null, and subscribe would throw when updateUserAction
    // calls getString on it.
    TreasureDetailPresenter_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    return instance;
  }

  public static TreasureDetailPresenter_Factory create(
      Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider,
      Provider<GetTreasureUseCase> getTreasureUseCaseProvider,
      Provider<LikeTreasureUseCase> likeTreasureUseCaseProvider,
      Provider<SaveFavoTreasureUseCase> saveFavoTreasureUseCaseProvider,
      Provider<DeleteFavoTreasureUseCase> deleteFavoTreasureUseCaseProvider,
      Provider<DeleteTreasureUseCase> deleteTreasureUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new TreasureDetailPresenter_Factory(getLocalMeUseInfoCaseProvider, getTreasureUseCaseProvider, likeTreasureUseCaseProvider, saveFavoTreasureUseCaseProvider, deleteFavoTreasureUseCaseProvider, deleteTreasureUseCaseProvider, eventLoggerProvider, mPreferencesProvider);
  }

  /**
   * Uses constructor injection only. A caller using this directly must set mPreferences itself,
   * for example through TreasureDetailPresenter_MembersInjector.injectMPreferences.
   */
  public static TreasureDetailPresenter newInstance(GetLocalMeUseInfoCase getUserModelUseCase,
      GetTreasureUseCase getTreasureUseCase, LikeTreasureUseCase likeTreasureUseCase,
      SaveFavoTreasureUseCase saveFavoTreasureUseCase,
      DeleteFavoTreasureUseCase deleteFavoTreasureUseCase,
      DeleteTreasureUseCase deleteTreasureUseCase, EventLogger eventLogger) {
    return new TreasureDetailPresenter(getUserModelUseCase, getTreasureUseCase, likeTreasureUseCase, saveFavoTreasureUseCase, deleteFavoTreasureUseCase, deleteTreasureUseCase, eventLogger);
  }
}
