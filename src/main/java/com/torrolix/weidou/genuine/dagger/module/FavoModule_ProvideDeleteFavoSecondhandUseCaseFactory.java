/*
 * Supplies DeleteFavoSecondhandUseCase by handing FavoModule the scheduler and the favourite
 * repository, both read from their providers when get runs. The static create and provide methods
 * let the component wire this factory or call the module directly.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.DeleteFavoSecondhandUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideDeleteFavoSecondhandUseCaseFactory implements Factory<DeleteFavoSecondhandUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * The module reference is the same FavoModule object the component was built with, so the use
   * case sees that module's constructor values.
   */
  public FavoModule_ProvideDeleteFavoSecondhandUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public DeleteFavoSecondhandUseCase get() {
    // The scheduler is resolved before the repository, and each get returns whatever the module
    // produces, with no caching in this class.
    return provideDeleteFavoSecondhandUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideDeleteFavoSecondhandUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideDeleteFavoSecondhandUseCaseFactory(module, schedulerProvider, favoRepositoryProvider);
  }

  public static DeleteFavoSecondhandUseCase provideDeleteFavoSecondhandUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository) {
    // Throws NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteFavoSecondhandUseCase(scheduler, favoRepository));
  }
}
