/*
 * Supplies SaveFavoTreasureUseCase by resolving a scheduler and the favourite repository at get
 * time and handing them to FavoModule.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.SaveFavoTreasureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideSaveFavoTreasureUseCaseFactory implements Factory<SaveFavoTreasureUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * Providers are kept, not values, so an unscoped repository is made again on each get while a
   * scoped one is shared.
   */
  public FavoModule_ProvideSaveFavoTreasureUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public SaveFavoTreasureUseCase get() {
    // Any exception from a provider or from the module propagates out of get unchanged.
    return provideSaveFavoTreasureUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideSaveFavoTreasureUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideSaveFavoTreasureUseCaseFactory(module, schedulerProvider, favoRepositoryProvider);
  }

  public static SaveFavoTreasureUseCase provideSaveFavoTreasureUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository) {
    // A null module result is turned into a NullPointerException before it can be injected.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveFavoTreasureUseCase(scheduler, favoRepository));
  }
}
