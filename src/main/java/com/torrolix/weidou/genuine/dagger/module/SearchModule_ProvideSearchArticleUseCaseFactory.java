/*
 * Builds SearchArticleUseCase for Dagger using providers of a Scheduler, a SearchRepository and an
 * ArticleModelMapper. get() pulls one value from each provider and routes them through the static
 * helper. The helper calls SearchModule.provideSearchArticleUseCase and rejects a null result.
 * Nothing is resolved at construction; create and the constructor just store the module and
 * providers.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.peldezo.domain.repository.SearchRepository;
import com.peldezo.domain.usecase.search.SearchArticleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideSearchArticleUseCaseFactory implements Factory<SearchArticleUseCase> {
  private final SearchModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  /**
   * The search source here is SearchRepository, unlike the hot-article factory, which takes
   * ArticleRepository.
   */
  private final Provider<SearchRepository> searchRepositoryProvider;
  private final Provider<ArticleModelMapper> mapperProvider;

  public SearchModule_ProvideSearchArticleUseCaseFactory(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<ArticleModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchArticleUseCase get() {
    // Every call re-queries all three providers in argument order and returns a newly built use
    // case; any reuse must come from outside this class.
    return provideSearchArticleUseCase(module, postExecutionThreadProvider.get(), searchRepositoryProvider.get(), mapperProvider.get());
  }

  public static SearchModule_ProvideSearchArticleUseCaseFactory create(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<SearchRepository> searchRepositoryProvider, Provider<ArticleModelMapper> mapperProvider) {
    return new SearchModule_ProvideSearchArticleUseCaseFactory(module, postExecutionThreadProvider, searchRepositoryProvider, mapperProvider);
  }

  public static SearchArticleUseCase provideSearchArticleUseCase(SearchModule instance, Scheduler postExecutionThread, SearchRepository repository, ArticleModelMapper mapper) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException when the module method
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchArticleUseCase(postExecutionThread, repository, mapper));
  }
}
