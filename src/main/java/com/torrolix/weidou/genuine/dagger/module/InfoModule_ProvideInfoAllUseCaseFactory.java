/*
 * Builds GetInfoAllListUseCase for Dagger from a Scheduler, an InfoRepository and an
 * InfoModelMapper taken from their providers. The module's id plays no part in this binding. The
 * constructor and create store the module and providers without reading them. get reads the
 * providers, delegates to InfoModule's provider method through the static proxy, and returns a new
 * use case on every call.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.info.GetInfoAllListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class InfoModule_ProvideInfoAllUseCaseFactory implements Factory<GetInfoAllListUseCase> {
  private final InfoModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;
  private final Provider<InfoModelMapper> mapperProvider;

  public InfoModule_ProvideInfoAllUseCaseFactory(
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
   * Arguments are fetched left to right, so the scheduler provider runs before the repository and
   * mapper providers.
   */
  @Override 
  public GetInfoAllListUseCase get() {    
    return provideInfoAllUseCase(module, postExecutionThreadProvider.get(), infoRepositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Static shortcut for the constructor with the same arguments and no extra checks.
   */
  public static InfoModule_ProvideInfoAllUseCaseFactory create(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoModelMapper> mapperProvider) {
    return new InfoModule_ProvideInfoAllUseCaseFactory(module, postExecutionThreadProvider, infoRepositoryProvider, mapperProvider);
  }

  /** Proxies {@link InfoModule#provideInfoAllUseCase(Scheduler, InfoRepository, InfoModelMapper)}. */
  public static GetInfoAllListUseCase provideInfoAllUseCase(
      InfoModule instance, Scheduler postExecutionThread, InfoRepository infoRepository, InfoModelMapper infoModelMapper) {
    // A null from the module method raises a NullPointerException here, so callers of get receive
    // either a use case or an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideInfoAllUseCase(postExecutionThread, infoRepository, infoModelMapper));
  }
}
