/*
 * Builds GetInfoRequestUseCase for Dagger on demand. It draws a Scheduler, an InfoRepository and
 * an InfoRequestModelMapper from their providers and hands them to InfoModule's provider method.
 * The constructor and create only store the module and the providers, so no dependency is fetched
 * until get runs. This class keeps no built instance, so each get call queries every provider
 * again and returns a new use case.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.InfoRequestModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.info.GetInfoRequestUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class InfoModule_ProvideGetInfoRequestUseCaseFactory implements Factory<GetInfoRequestUseCase> {
  private final InfoModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;
  private final Provider<InfoRequestModelMapper> mapperProvider;

  public InfoModule_ProvideGetInfoRequestUseCaseFactory(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoRequestModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Providers are read in argument order, scheduler first. If one of them throws, the module
   * method is never reached.
   */
  @Override 
  public GetInfoRequestUseCase get() {    
    return provideGetInfoRequestUseCase(module, postExecutionThreadProvider.get(), infoRepositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Same as the constructor; it gives callers a static entry point that fetches nothing.
   */
  public static InfoModule_ProvideGetInfoRequestUseCaseFactory create(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoRequestModelMapper> mapperProvider) {
    return new InfoModule_ProvideGetInfoRequestUseCaseFactory(module, postExecutionThreadProvider, infoRepositoryProvider, mapperProvider);
  }

  /** Proxies {@link InfoModule#provideGetInfoRequestUseCase(Scheduler, InfoRepository, InfoRequestModelMapper)}. */
  public static GetInfoRequestUseCase provideGetInfoRequestUseCase(
      InfoModule instance, Scheduler postExecutionThread, InfoRepository infoRepository, InfoRequestModelMapper infoRequestModelMapper) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null use case cannot reach the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideGetInfoRequestUseCase(postExecutionThread, infoRepository, infoRequestModelMapper));
  }
}
