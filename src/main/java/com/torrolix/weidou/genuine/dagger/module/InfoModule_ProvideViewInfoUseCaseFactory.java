/*
 * Builds ViewInfoUseCase for Dagger from just two providers, a Scheduler and an InfoRepository,
 * because the module method takes no mapper. The id the use case needs comes from the stored
 * InfoModule instance. The providers are read only when get runs, and each call returns a new use
 * case.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.info.ViewInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class InfoModule_ProvideViewInfoUseCaseFactory implements Factory<ViewInfoUseCase> {
  private final InfoModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;

  public InfoModule_ProvideViewInfoUseCaseFactory(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
  }

  /**
   * Fetches the scheduler, then the repository, and delegates to the static proxy.
   */
  @Override 
  public ViewInfoUseCase get() {    
    return provideViewInfoUseCase(module, postExecutionThreadProvider.get(), infoRepositoryProvider.get());
  }

  /**
   * Static wrapper around the constructor with the same two providers.
   */
  public static InfoModule_ProvideViewInfoUseCaseFactory create(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider) {
    return new InfoModule_ProvideViewInfoUseCaseFactory(module, postExecutionThreadProvider, infoRepositoryProvider);
  }

  /** Proxies {@link InfoModule#provideViewInfoUseCase(Scheduler, InfoRepository)}. */
  public static ViewInfoUseCase provideViewInfoUseCase(
      InfoModule instance, Scheduler postExecutionThread, InfoRepository infoRepository) {
    // A null return from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewInfoUseCase(postExecutionThread, infoRepository));
  }
}
