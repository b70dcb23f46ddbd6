/*
 * Builds SearchInfoHotUseCase for Dagger from providers of a Scheduler, an InfoRepository and an
 * InfoModelMapper. get() resolves each provider and passes the values to the static helper. The
 * helper delegates to SearchModule.provideSearchInfoHotUsecase and applies a null check. The
 * constructor and create only record references, deferring all resolution to get().
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.search.SearchInfoHotUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideSearchInfoHotUsecaseFactory implements Factory<SearchInfoHotUseCase> {
  private final SearchModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  /**
   * An InfoRepository provider, since the hot-info use case reads from the info source rather than
   * SearchRepository.
   */
  private final Provider<InfoRepository> infoRepositoryProvider;
  private final Provider<InfoModelMapper> mapperProvider;

  public SearchModule_ProvideSearchInfoHotUsecaseFactory(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<InfoRepository> infoRepositoryProvider, Provider<InfoModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchInfoHotUseCase get() {
    // The scheduler, repository and mapper are fetched in that order on every call, and a new use
    // case is built each time.
    return provideSearchInfoHotUsecase(module, postExecutionThreadProvider.get(), infoRepositoryProvider.get(), mapperProvider.get());
  }

  public static SearchModule_ProvideSearchInfoHotUsecaseFactory create(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<InfoRepository> infoRepositoryProvider, Provider<InfoModelMapper> mapperProvider) {
    return new SearchModule_ProvideSearchInfoHotUsecaseFactory(module, postExecutionThreadProvider, infoRepositoryProvider, mapperProvider);
  }

  public static SearchInfoHotUseCase provideSearchInfoHotUsecase(SearchModule instance, Scheduler postExecutionThread, InfoRepository repository, InfoModelMapper mapper) {
    // Fails with NullPointerException if the module produces null, rather than injecting a null
    // use case.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchInfoHotUsecase(postExecutionThread, repository, mapper));
  }
}
