/*
 * Builds DeleteFavoInfoUseCase from FavoModule, using a Scheduler and a FavoRepository taken from
 * their providers on each get call. The module instance carries whatever values FavoModule was
 * built with, such as the info id passed in by InfoComponent.Initializer.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.DeleteFavoInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideDeleteFavoInfoUseCaseFactory implements Factory<DeleteFavoInfoUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * Only stores its arguments; nothing is resolved until get.
   */
  public FavoModule_ProvideDeleteFavoInfoUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public DeleteFavoInfoUseCase get() {
    // No instance is kept here, so each call builds a new use case unless the component scopes the
    // binding.
    return provideDeleteFavoInfoUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideDeleteFavoInfoUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideDeleteFavoInfoUseCaseFactory(module, schedulerProvider, favoRepositoryProvider);
  }

  public static DeleteFavoInfoUseCase provideDeleteFavoInfoUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteFavoInfoUseCase(scheduler, favoRepository));
  }
}
