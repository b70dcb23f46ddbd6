/*
 * Builds ResaleDetailPresenter instances for dependency injection. It holds one Provider per
 * constructor argument and one for the preferences field. get() constructs the presenter and then
 * fills that field through the members injector. create only wraps the providers in a factory.
 * newInstance calls the constructor directly and leaves mPreferences unset.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.favo.DeleteFavoSecondhandUseCase;
import com.peldezo.domain.usecase.favo.SaveFavoSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.DeleteSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.DownSecondhandUseCase;
import com.peldezo.domain.usecase.treasure.GetSecondhandUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResaleDetailPresenter_Factory implements Factory<ResaleDetailPresenter> {
  /**
   * One Provider per constructor parameter, in the constructor's order, plus mPreferencesProvider
   * for the field-injected preferences.
   */
  private final Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider;

  private final Provider<GetSecondhandUseCase> getSecondhandUseCaseProvider;

  private final Provider<SaveFavoSecondhandUseCase>
      saveFavoSecondhandUseCaseProvider;

  private final Provider<DeleteFavoSecondhandUseCase>
      deleteFavoSecondhandUseCaseProvider;

  private final Provider<DeleteSecondhandUseCase> deleteSecondhandUseCaseProvider;

  private final Provider<DownSecondhandUseCase> downSecondhandUseCaseProvider;

  private final Provider<EventLogger> eventLoggerProvider;

  private final Provider<ISharedPreferences> mPreferencesProvider;

  public ResaleDetailPresenter_Factory(
      Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider,
      Provider<GetSecondhandUseCase> getSecondhandUseCaseProvider,
      Provider<SaveFavoSecondhandUseCase> saveFavoSecondhandUseCaseProvider,
      Provider<DeleteFavoSecondhandUseCase> deleteFavoSecondhandUseCaseProvider,
      Provider<DeleteSecondhandUseCase> deleteSecondhandUseCaseProvider,
      Provider<DownSecondhandUseCase> downSecondhandUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    this.getLocalMeUseInfoCaseProvider = getLocalMeUseInfoCaseProvider;
    this.getSecondhandUseCaseProvider = getSecondhandUseCaseProvider;
    this.saveFavoSecondhandUseCaseProvider = saveFavoSecondhandUseCaseProvider;
    this.deleteFavoSecondhandUseCaseProvider = deleteFavoSecondhandUseCaseProvider;
    this.deleteSecondhandUseCaseProvider = deleteSecondhandUseCaseProvider;
    this.downSecondhandUseCaseProvider = downSecondhandUseCaseProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.mPreferencesProvider = mPreferencesProvider;
  }

  @Override
  public ResaleDetailPresenter get() {
    // Each call asks every provider again, so whether two presenters share a use case depends on
    // how those providers are scoped.
    ResaleDetailPresenter instance =
        new ResaleDetailPresenter(
            getLocalMeUseInfoCaseProvider.get(),
            getSecondhandUseCaseProvider.get(),
            saveFavoSecondhandUseCaseProvider.get(),
            deleteFavoSecondhandUseCaseProvider.get(),
            deleteSecondhandUseCaseProvider.get(),
            downSecondhandUseCaseProvider.get(),
            eventLoggerProvider.get());
    // Must run after construction because mPreferences is a field, not a constructor parameter;
    // without it, updateUserAction has no preferences to read.
    ResaleDetailPresenter_MembersInjector.injectMPreferences(instance, mPreferencesProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public static ResaleDetailPresenter_Factory create(
      Provider<GetLocalMeUseInfoCase> getLocalMeUseInfoCaseProvider,
      Provider<GetSecondhandUseCase> getSecondhandUseCaseProvider,
      Provider<SaveFavoSecondhandUseCase> saveFavoSecondhandUseCaseProvider,
      Provider<DeleteFavoSecondhandUseCase> deleteFavoSecondhandUseCaseProvider,
      Provider<DeleteSecondhandUseCase> deleteSecondhandUseCaseProvider,
      Provider<DownSecondhandUseCase> downSecondhandUseCaseProvider,
      Provider<EventLogger> eventLoggerProvider,
      Provider<ISharedPreferences> mPreferencesProvider) {
    return new ResaleDetailPresenter_Factory(
        getLocalMeUseInfoCaseProvider,
        getSecondhandUseCaseProvider,
        saveFavoSecondhandUseCaseProvider,
        deleteFavoSecondhandUseCaseProvider,
        deleteSecondhandUseCaseProvider,
        downSecondhandUseCaseProvider,
        eventLoggerProvider,
        mPreferencesProvider);
  }

  /**
   * Builds a presenter from ready objects but never sets mPreferences, so the caller must inject
   * it, for example through injectMPreferences, before subscribe.
   */
  public static ResaleDetailPresenter newInstance(
      GetLocalMeUseInfoCase getLocalMeUseInfoCase,
      GetSecondhandUseCase getSecondhandUseCase,
      SaveFavoSecondhandUseCase saveFavoSecondhandUseCase,
      DeleteFavoSecondhandUseCase deleteFavoSecondhandUseCase,
      DeleteSecondhandUseCase deleteSecondhandUseCase,
      DownSecondhandUseCase downSecondhandUseCase,
      EventLogger eventLogger) {
    return new ResaleDetailPresenter(
        getLocalMeUseInfoCase,
        getSecondhandUseCase,
        saveFavoSecondhandUseCase,
        deleteFavoSecondhandUseCase,
        deleteSecondhandUseCase,
        downSecondhandUseCase,
        eventLogger);
  }
}
