/*
 * Builds SaveFavoSecondhandUseCase: get reads a scheduler and the favourite repository from their
 * providers, lets FavoModule construct the use case, then rejects a null result.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.SaveFavoSecondhandUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideSaveFavoSecondhandUseCaseFactory implements Factory<SaveFavoSecondhandUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * The FavoModule held here keeps whatever values it was constructed with, and the use case is
   * built from that same instance every time.
   */
  public FavoModule_ProvideSaveFavoSecondhandUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public SaveFavoSecondhandUseCase get() {
    // There is no caching in this class, so repeated calls return whatever the module creates each
    // time.
    return provideSaveFavoSecondhandUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideSaveFavoSecondhandUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideSaveFavoSecondhandUseCaseFactory(module, schedulerProvider, favoRepositoryProvider);
  }

  public static SaveFavoSecondhandUseCase provideSaveFavoSecondhandUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveFavoSecondhandUseCase(scheduler, favoRepository));
  }
}
