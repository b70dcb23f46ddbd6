/*
 * Builds GetInfoUseCase for Dagger by pulling a Scheduler, an InfoRepository and an
 * InfoModelMapper from their providers and passing them to InfoModule's provider method. The id
 * comes from the stored module rather than from a provider, so every use case this factory makes
 * carries the id the module was built with. Dependencies are fetched only when get runs, and each
 * call makes a new use case.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.info.GetInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class InfoModule_ProvideGetInfoUseCaseFactory implements Factory<GetInfoUseCase> {
  private final InfoModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;
  private final Provider<InfoModelMapper> mapperProvider;

  public InfoModule_ProvideGetInfoUseCaseFactory(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Reads the scheduler, repository and mapper providers in that order on every call. A failure in
   * any of them stops construction before the module is invoked.
   */
  @Override 
  public GetInfoUseCase get() {    
    return provideGetInfoUseCase(module, postExecutionThreadProvider.get(), infoRepositoryProvider.get(), mapperProvider.get());
  }

  public static InfoModule_ProvideGetInfoUseCaseFactory create(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoModelMapper> mapperProvider) {
    return new InfoModule_ProvideGetInfoUseCaseFactory(module, postExecutionThreadProvider, infoRepositoryProvider, mapperProvider);
  }

  /** Proxies {@link InfoModule#provideGetInfoUseCase(Scheduler, InfoRepository, InfoModelMapper)}. */
  public static GetInfoUseCase provideGetInfoUseCase(
      InfoModule instance, Scheduler postExecutionThread, InfoRepository infoRepository, InfoModelMapper infoModelMapper) {
    // Rejects a null result from the module method with a NullPointerException instead of
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideGetInfoUseCase(postExecutionThread, infoRepository, infoModelMapper));
  }
}
