/*
 * Builds GetHistoryUseCase for Dagger from a Scheduler provider and an ISharedPreferences provider
 * by delegating to SearchModule.provideGetHistoryUseCase. The static create method and the
 * constructor both only store their arguments. The work happens in get().
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.search.GetHistoryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideGetHistoryUseCaseFactory implements Factory<GetHistoryUseCase> {
  private final SearchModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<ISharedPreferences> preferencesProvider;

  public SearchModule_ProvideGetHistoryUseCaseFactory(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<ISharedPreferences> preferencesProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public GetHistoryUseCase get() {
    // Each call resolves both providers anew and constructs a fresh use case, evaluating the
    // scheduler argument before the preferences one.
    return provideGetHistoryUseCase(module, postExecutionThreadProvider.get(), preferencesProvider.get());
  }

  public static SearchModule_ProvideGetHistoryUseCaseFactory create(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<ISharedPreferences> preferencesProvider) {
    return new SearchModule_ProvideGetHistoryUseCaseFactory(module, postExecutionThreadProvider, preferencesProvider);
  }

  public static GetHistoryUseCase provideGetHistoryUseCase(SearchModule instance, Scheduler postExecutionThread, ISharedPreferences preferences) {
    // checkNotNullFromProvides rejects a null result from the module with a NullPointerException
    // instead of passing it on.
    return Preconditions.checkNotNullFromProvides(instance.provideGetHistoryUseCase(postExecutionThread, preferences));
  }
}
