/*
 * Builds RemoveHistoryUseCase for Dagger. It keeps a module instance and two providers, and on
 * request hands their values to SearchModule.provideRemoveHistoryUseCase. The static helper lets
 * callers that already hold resolved values skip the providers but keeps the null check.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.search.RemoveHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideRemoveHistoryUseCaseFactory implements Factory<RemoveHistoryUseCase> {
  private final SearchModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<ISharedPreferences> preferencesProvider;

  public SearchModule_ProvideRemoveHistoryUseCaseFactory(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RemoveHistoryUseCase get() {
    // No result is stored: every call fetches the scheduler and then the preferences from their
    // providers and builds a new use case.
    return provideRemoveHistoryUseCase(module, postExecutionThreadProvider.get(), preferencesProvider.get());
  }

  public static SearchModule_ProvideRemoveHistoryUseCaseFactory create(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<ISharedPreferences> preferencesProvider) {
    return new SearchModule_ProvideRemoveHistoryUseCaseFactory(module, postExecutionThreadProvider, preferencesProvider);
  }

  public static RemoveHistoryUseCase provideRemoveHistoryUseCase(SearchModule instance, Scheduler postExecutionThread, ISharedPreferences preferences) {
    // A null return from the module method becomes a NullPointerException here rather than a null
    // dependency later.
    return Preconditions.checkNotNullFromProvides(instance.provideRemoveHistoryUseCase(postExecutionThread, preferences));
  }
}
