/*
 * Builds SearchTreasureUseCase for Dagger from providers of a Scheduler, a SearchRepository and a
 * TreasureModelMapper. get() takes one value from each provider and sends them through the static
 * helper. The helper calls SearchModule.provideSearchTreasureUseCase and rejects null.
 * Construction via create or the constructor only stores references, deferring every lookup to
 * get().
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.SearchTreasureUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideSearchTreasureUseCaseFactory implements Factory<SearchTreasureUseCase> {
  private final SearchModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<SearchRepository> searchRepositoryProvider;
  /**
   * Shares TreasureModelMapper with the secondhand factory; its dependencies differ from that
   * factory only in the use case built.
   */
  private final Provider<TreasureModelMapper> mapperProvider;

  public SearchModule_ProvideSearchTreasureUseCaseFactory(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<TreasureModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchTreasureUseCase get() {
    // Each call resolves the scheduler, repository and mapper afresh, in that order, and returns a
    // new use case rather than a stored one.
    return provideSearchTreasureUseCase(module, postExecutionThreadProvider.get(), searchRepositoryProvider.get(), mapperProvider.get());
  }

  public static SearchModule_ProvideSearchTreasureUseCaseFactory create(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<TreasureModelMapper> mapperProvider) {
    return new SearchModule_ProvideSearchTreasureUseCaseFactory(module, postExecutionThreadProvider, searchRepositoryProvider, mapperProvider);
  }

  public static SearchTreasureUseCase provideSearchTreasureUseCase(SearchModule instance, Scheduler postExecutionThread, SearchRepository repository, TreasureModelMapper mapper) {
    // Throws NullPointerException when the module returns null, so the failure surfaces at
    // construction rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchTreasureUseCase(postExecutionThread, repository, mapper));
  }
}
