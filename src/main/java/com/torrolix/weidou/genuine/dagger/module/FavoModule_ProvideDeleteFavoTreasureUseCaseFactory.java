/*
 * Supplies DeleteFavoTreasureUseCase: on get it resolves a scheduler and the favourite repository
 * and passes both to FavoModule, which builds the use case.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.DeleteFavoTreasureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideDeleteFavoTreasureUseCaseFactory implements Factory<DeleteFavoTreasureUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * Keeps the providers rather than their values, so a scoped repository is still shared while an
   * unscoped one is made fresh on each get.
   */
  public FavoModule_ProvideDeleteFavoTreasureUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public DeleteFavoTreasureUseCase get() {
    // Any exception from a provider or from the module passes straight to the caller of get.
    return provideDeleteFavoTreasureUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideDeleteFavoTreasureUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideDeleteFavoTreasureUseCaseFactory(module, schedulerProvider, favoRepositoryProvider);
  }

  public static DeleteFavoTreasureUseCase provideDeleteFavoTreasureUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository) {
    // A null from the module is rejected here with NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteFavoTreasureUseCase(scheduler, favoRepository));
  }
}
