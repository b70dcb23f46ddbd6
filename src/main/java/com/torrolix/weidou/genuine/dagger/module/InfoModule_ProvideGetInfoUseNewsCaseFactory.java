/*
 * Builds GetInfoUseNewsCase for Dagger. It fetches a Scheduler, an InfoRepository and an
 * InfoModelMapper from their providers and passes them to InfoModule's provider method, which adds
 * no id. Construction is deferred: the constructor and create only keep references, and the
 * providers are consulted when get is called. This class holds no built instance, so each get call
 * yields a fresh use case.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.info.GetInfoUseNewsCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class InfoModule_ProvideGetInfoUseNewsCaseFactory implements Factory<GetInfoUseNewsCase> {
  private final InfoModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;
  private final Provider<InfoModelMapper> mapperProvider;

  public InfoModule_ProvideGetInfoUseNewsCaseFactory(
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
   * Queries each provider anew on every call and then delegates to the static proxy below.
   */
  @Override 
  public GetInfoUseNewsCase get() {    
    return provideGetInfoUseNewsCase(module, postExecutionThreadProvider.get(), infoRepositoryProvider.get(), mapperProvider.get());
  }

  /**
   * Only wraps the constructor; no provider is read here.
   */
  public static InfoModule_ProvideGetInfoUseNewsCaseFactory create(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoModelMapper> mapperProvider) {
    return new InfoModule_ProvideGetInfoUseNewsCaseFactory(module, postExecutionThreadProvider, infoRepositoryProvider, mapperProvider);
  }

  /** Proxies {@link InfoModule#provideGetInfoUseNewsCase(Scheduler, InfoRepository, InfoModelMapper)}. */
  public static GetInfoUseNewsCase provideGetInfoUseNewsCase(
      InfoModule instance, Scheduler postExecutionThread, InfoRepository infoRepository, InfoModelMapper infoModelMapper) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException at
    // this point.
    return Preconditions.checkNotNullFromProvides(instance.provideGetInfoUseNewsCase(postExecutionThread, infoRepository, infoModelMapper));
  }
}
