/*
 * Builds GetInfoListUseCase for Dagger by pulling a Scheduler, an InfoRepository and an
 * InfoModelMapper from their providers and handing them to InfoModule's list provider method. No
 * id is involved. The constructor and create only record the module and providers. Each get call
 * fetches the dependencies again and returns a new use case, because this class caches nothing.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.info.GetInfoListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class InfoModule_ProvideInfoUseCaseFactory implements Factory<GetInfoListUseCase> {
  private final InfoModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<InfoRepository> infoRepositoryProvider;
  private final Provider<InfoModelMapper> infoModelMapperProvider;

  public InfoModule_ProvideInfoUseCaseFactory(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoModelMapper> infoModelMapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.infoModelMapperProvider = infoModelMapperProvider;
  }

  /**
   * The providers are evaluated in argument order. An exception from any of them propagates before
   * the module method runs.
   */
  @Override 
  public GetInfoListUseCase get() {    
    return provideInfoUseCase(module, postExecutionThreadProvider.get(), infoRepositoryProvider.get(), infoModelMapperProvider.get());
  }

  /**
   * Equivalent to calling the constructor; it performs no lookups.
   */
  public static InfoModule_ProvideInfoUseCaseFactory create(
      InfoModule module, 
      Provider<Scheduler> postExecutionThreadProvider, 
      Provider<InfoRepository> infoRepositoryProvider, 
      Provider<InfoModelMapper> infoModelMapperProvider) {
    return new InfoModule_ProvideInfoUseCaseFactory(module, postExecutionThreadProvider, infoRepositoryProvider, infoModelMapperProvider);
  }

  /** Proxies {@link InfoModule#provideInfoUseCase(Scheduler, InfoRepository, InfoModelMapper)}. */
  public static GetInfoListUseCase provideInfoUseCase(
      InfoModule instance, Scheduler postExecutionThread, InfoRepository infoRepository, InfoModelMapper infoModelMapper) {
    // Throws a NullPointerException rather than returning null when the module method returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideInfoUseCase(postExecutionThread, infoRepository, infoModelMapper));
  }
}
