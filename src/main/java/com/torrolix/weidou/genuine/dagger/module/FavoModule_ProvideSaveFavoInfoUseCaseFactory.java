/*
 * Supplies SaveFavoInfoUseCase from FavoModule, resolving the scheduler and the favourite
 * repository on each get. When InfoComponent uses it, the module passed in is the FavoModule built
 * there with the info id.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.SaveFavoInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideSaveFavoInfoUseCaseFactory implements Factory<SaveFavoInfoUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  /**
   * Stores references only, so a null provider shows up as a NullPointerException at get.
   */
  public FavoModule_ProvideSaveFavoInfoUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
  }

  @Override
  public SaveFavoInfoUseCase get() {
    // The scheduler is resolved first, then the repository, and whichever fails first stops the
    // build.
    return provideSaveFavoInfoUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get());
  }

  public static FavoModule_ProvideSaveFavoInfoUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider) {
    return new FavoModule_ProvideSaveFavoInfoUseCaseFactory(module, schedulerProvider, favoRepositoryProvider);
  }

  public static SaveFavoInfoUseCase provideSaveFavoInfoUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository) {
    // Null results from the module are turned into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSaveFavoInfoUseCase(scheduler, favoRepository));
  }
}
