/*
 * Builds GetInfoCarouselUseCase for Dagger. It takes a Scheduler, an InfoRepository and an
 * InfoCarouselModelMapper from their providers and passes them to InfoModule's carousel provider
 * method. Unlike most info factories, the mapper provider here yields the carousel mapper type.
 * Nothing is fetched until get runs, and since no result is kept, every get call builds a new use
 * case.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.InfoCarouselModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.info.GetInfoCarouselUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class InfoModule_ProvideInfoCarouselUseCaseFactory implements Factory<GetInfoCarouselUseCase> {
  private final InfoModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;
  /**
   * Carries InfoCarouselModelMapper, so the graph must bind that mapper for this factory to work.
   */
  private final Provider<InfoCarouselModelMapper> mapperProvider;

  public InfoModule_ProvideInfoCarouselUseCaseFactory(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoCarouselModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Reads all three providers on each call before the module method is invoked.
   */
  @Override 
  public GetInfoCarouselUseCase get() {    
    return provideInfoCarouselUseCase(module, postExecutionThreadProvider.get(), infoRepositoryProvider.get(), mapperProvider.get());
  }

  public static InfoModule_ProvideInfoCarouselUseCaseFactory create(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoCarouselModelMapper> mapperProvider) {
    return new InfoModule_ProvideInfoCarouselUseCaseFactory(module, postExecutionThreadProvider, infoRepositoryProvider, mapperProvider);
  }

  /** Proxies {@link InfoModule#provideInfoCarouselUseCase(Scheduler, InfoRepository, InfoCarouselModelMapper)}. */
  public static GetInfoCarouselUseCase provideInfoCarouselUseCase(
      InfoModule instance, Scheduler postExecutionThread, InfoRepository infoRepository, InfoCarouselModelMapper mapper) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideInfoCarouselUseCase(postExecutionThread, infoRepository, mapper));
  }
}
