/*
 * Builds SearchInfoUseCase for Dagger from providers of a Scheduler, a SearchRepository and an
 * InfoModelMapper. get() obtains one value from each provider and hands them to the static helper.
 * The helper calls SearchModule.provideSearchInfoUseCase and checks the result for null. create
 * and the constructor store the arguments without resolving any of them.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.InfoModelMapper;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.SearchInfoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideSearchInfoUseCaseFactory implements Factory<SearchInfoUseCase> {
  private final SearchModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  /**
   * Uses SearchRepository where the hot-info factory uses InfoRepository; both share
   * InfoModelMapper for results.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<InfoModelMapper> mapperProvider;

  public SearchModule_ProvideSearchInfoUseCaseFactory(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<InfoModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchInfoUseCase get() {
    // Nothing is cached; each call asks all three providers again, left to right, and constructs a
    // new use case.
    return provideSearchInfoUseCase(module, postExecutionThreadProvider.get(), searchRepositoryProvider.get(), mapperProvider.get());
  }

  public static SearchModule_ProvideSearchInfoUseCaseFactory create(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<InfoModelMapper> mapperProvider) {
    return new SearchModule_ProvideSearchInfoUseCaseFactory(module, postExecutionThreadProvider, searchRepositoryProvider, mapperProvider);
  }

  public static SearchInfoUseCase provideSearchInfoUseCase(SearchModule instance, Scheduler postExecutionThread, SearchRepository repository, InfoModelMapper mapper) {
    // A null result from the module method raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchInfoUseCase(postExecutionThread, repository, mapper));
  }
}
