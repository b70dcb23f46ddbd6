/*
 * Dagger factory for SuggestionPresenter. It holds one Provider per use case, and on each get() it
 * asks every provider for an instance and passes the three to the constructor. Whether those use
 * cases are new or shared depends on how the providers are bound, not on this class. create only
 * wraps the providers, while newInstance builds a presenter directly from ready instances.
 */
package com.torrolix.weidou.genuine.feature.search.suggestion;

import com.peldezo.domain.usecase.search.AddHistoryUseCase;
import com.peldezo.domain.usecase.search.GetHistoryUseCase;
import com.peldezo.domain.usecase.search.RemoveHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionPresenter_Factory implements Factory<SuggestionPresenter> {
  private final Provider<GetHistoryUseCase> getHistoryUseCaseProvider;

  private final Provider<AddHistoryUseCase> addHistoryUseCaseProvider;

  private final Provider<RemoveHistoryUseCase> removeHistoryUseCaseProvider;

  public SuggestionPresenter_Factory(
      Provider<GetHistoryUseCase> getHistoryUseCaseProvider,
      Provider<AddHistoryUseCase> addHistoryUseCaseProvider,
      Provider<RemoveHistoryUseCase> removeHistoryUseCaseProvider) {
    this.getHistoryUseCaseProvider = getHistoryUseCaseProvider;
    this.addHistoryUseCaseProvider = addHistoryUseCaseProvider;
    this.removeHistoryUseCaseProvider = removeHistoryUseCaseProvider;
  }

  @Override
  public SuggestionPresenter get() {
    // The provider order matches the constructor (get, add, remove), and every call makes a new
    // SuggestionPresenter.
    return newInstance(
        getHistoryUseCaseProvider.get(),
        addHistoryUseCaseProvider.get(),
        removeHistoryUseCaseProvider.get());
  }

  public static SuggestionPresenter_Factory create(
      Provider<GetHistoryUseCase> getHistoryUseCaseProvider,
      Provider<AddHistoryUseCase> addHistoryUseCaseProvider,
      Provider<RemoveHistoryUseCase> removeHistoryUseCaseProvider) {
    return new SuggestionPresenter_Factory(
        getHistoryUseCaseProvider, addHistoryUseCaseProvider, removeHistoryUseCaseProvider);
  }

  public static SuggestionPresenter newInstance(
      GetHistoryUseCase getHistoryUseCase,
      AddHistoryUseCase addHistoryUseCase,
      RemoveHistoryUseCase removeHistoryUseCase) {
    return new SuggestionPresenter(getHistoryUseCase, addHistoryUseCase, removeHistoryUseCase);
  }
}
