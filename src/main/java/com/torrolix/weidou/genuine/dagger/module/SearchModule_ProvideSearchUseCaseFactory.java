/*
 * Builds a SearchUseCase on demand by taking a Scheduler, a SearchRepository, an InfoRepository
 * and a SearchModelMapper from their providers and handing them to SearchModule. The constructor
 * and the static create method only store the module and the four providers, so no dependency is
 * resolved until get is called. Each get call asks every provider again and delegates to the
 * static provideSearchUseCase, which rejects a null result; the factory itself keeps no instance
 * between calls.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.SearchModelMapper;
import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.SearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideSearchUseCaseFactory implements Factory<SearchUseCase> {
  /**
   * Module whose provideSearchUseCase does the actual construction; every get call goes through
   * this same instance.
   */
  private final SearchModule module;

  private final Provider<Scheduler> postExecutionThreadProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<InfoRepository> infoRepositoryProvider;

  private final Provider<SearchModelMapper> mapperProvider;

  public SearchModule_ProvideSearchUseCaseFactory(
      SearchModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<InfoRepository> infoRepositoryProvider,
      Provider<SearchModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.infoRepositoryProvider = infoRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Resolves the four dependencies in the module method's parameter order, scheduler first and
   * mapper last. It does so on every call, so providers that create new objects give each use case
   * a fresh set.
   */
  @Override
  public SearchUseCase get() {
    return provideSearchUseCase(
        module,
        postExecutionThreadProvider.get(),
        searchRepositoryProvider.get(),
        infoRepositoryProvider.get(),
        mapperProvider.get());
  }

  public static SearchModule_ProvideSearchUseCaseFactory create(
      SearchModule module,
      Provider<Scheduler> postExecutionThreadProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<InfoRepository> infoRepositoryProvider,
      Provider<SearchModelMapper> mapperProvider) {
    return new SearchModule_ProvideSearchUseCaseFactory(
        module,
        postExecutionThreadProvider,
        searchRepositoryProvider,
        infoRepositoryProvider,
        mapperProvider);
  }

  /** Proxies {@link SearchModule#provideSearchUseCase(Scheduler, SearchRepository, InfoRepository, SearchModelMapper)}. */
  public static SearchUseCase provideSearchUseCase(
      SearchModule instance,
      Scheduler postExecutionThread,
      SearchRepository searchRepository,
      InfoRepository infoRepository,
      SearchModelMapper mapper) {
    // A null return from the module method is turned into a NullPointerException here, so get
    // never hands null to the caller.
    return Preconditions.checkNotNullFromProvides(
        instance.provideSearchUseCase(postExecutionThread, searchRepository, infoRepository, mapper));
  }
}
