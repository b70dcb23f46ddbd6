/*
 * Builds SaveFavoArticleUseCase by passing FavoModule a scheduler and the favourite repository,
 * each resolved from its provider when get runs.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.SaveFavoArticleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideSaveFavoArticleUseCaseFactory implements Factory<SaveFavoArticleUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * Holds the module and the providers unresolved until get.
   */
  public FavoModule_ProvideSaveFavoArticleUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public SaveFavoArticleUseCase get() {
    // Each call asks the module again, so every injection gets a new use case unless the component
    // caches this binding.
    return provideSaveFavoArticleUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideSaveFavoArticleUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideSaveFavoArticleUseCaseFactory(module, schedulerProvider, favoRepositoryProvider);
  }

  public static SaveFavoArticleUseCase provideSaveFavoArticleUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository) {
    // A null from the module fails here with NullPointerException rather than reaching the
    // injected class.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveFavoArticleUseCase(scheduler, favoRepository));
  }
}
