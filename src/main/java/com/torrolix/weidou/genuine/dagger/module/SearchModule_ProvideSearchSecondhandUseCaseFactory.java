/*
 * Builds SearchSecondhandUseCase for Dagger using providers of a Scheduler, a SearchRepository and
 * a TreasureModelMapper. get() resolves all three providers and forwards the values to the static
 * helper. The helper invokes SearchModule.provideSearchSecondhandUseCase and null-checks the
 * result. create and the constructor only record the module and providers, so dependencies are
 * looked up lazily on each get().
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.TreasureModelMapper;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.SearchSecondhandUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideSearchSecondhandUseCaseFactory implements Factory<SearchSecondhandUseCase> {
  private final SearchModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  private final Provider<SearchRepository> searchRepositoryProvider;
  /**
   * TreasureModelMapper is the same mapper type the treasure-search factory uses, so both result
   * lists go through one conversion type.
   */
  private final Provider<TreasureModelMapper> mapperProvider;

  public SearchModule_ProvideSearchSecondhandUseCaseFactory(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<TreasureModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchSecondhandUseCase get() {
    // Providers are queried in argument order, scheduler first, on every call, and each call
    // returns a separately constructed use case.
    return provideSearchSecondhandUseCase(module, postExecutionThreadProvider.get(), searchRepositoryProvider.get(), mapperProvider.get());
  }

  public static SearchModule_ProvideSearchSecondhandUseCaseFactory create(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<TreasureModelMapper> mapperProvider) {
    return new SearchModule_ProvideSearchSecondhandUseCaseFactory(module, postExecutionThreadProvider, searchRepositoryProvider, mapperProvider);
  }

  public static SearchSecondhandUseCase provideSearchSecondhandUseCase(SearchModule instance, Scheduler postExecutionThread, SearchRepository repository, TreasureModelMapper mapper) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchSecondhandUseCase(postExecutionThread, repository, mapper));
  }
}
