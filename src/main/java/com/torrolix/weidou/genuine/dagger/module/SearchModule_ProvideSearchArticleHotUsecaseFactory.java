/*
 * Builds SearchArticleHotUseCase for Dagger from providers of a Scheduler, an ArticleRepository
 * and an ArticleModelMapper. The instance method get() resolves all three providers and then calls
 * the static helper. The helper invokes SearchModule.provideSearchArticleHotUsecase and checks the
 * result for null. Construction through create and the constructor only records the arguments, so
 * no dependency is resolved until get() runs.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.search.SearchArticleHotUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class SearchModule_ProvideSearchArticleHotUsecaseFactory implements Factory<SearchArticleHotUseCase> {
  private final SearchModule module;
  private final Provider<Scheduler> postExecutionThreadProvider;
  /**
   * Holds ArticleRepository, not SearchRepository, matching the module method that reads hot
   * articles from the article source.
   */
  private final Provider<ArticleRepository> articleRepositoryProvider;
  private final Provider<ArticleModelMapper> mapperProvider;

  public SearchModule_ProvideSearchArticleHotUsecaseFactory(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<ArticleModelMapper> mapperProvider) {
    this.module = module;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchArticleHotUseCase get() {
    // Arguments are evaluated left to right, so the scheduler, repository and mapper providers are
    // queried in that order, and each call yields a new use case.
    return provideSearchArticleHotUsecase(module, postExecutionThreadProvider.get(), articleRepositoryProvider.get(), mapperProvider.get());
  }

  public static SearchModule_ProvideSearchArticleHotUsecaseFactory create(SearchModule module, Provider<Scheduler> postExecutionThreadProvider, Provider<ArticleRepository> articleRepositoryProvider, Provider<ArticleModelMapper> mapperProvider) {
    return new SearchModule_ProvideSearchArticleHotUsecaseFactory(module, postExecutionThreadProvider, articleRepositoryProvider, mapperProvider);
  }

  public static SearchArticleHotUseCase provideSearchArticleHotUsecase(SearchModule instance, Scheduler postExecutionThread, ArticleRepository repository, ArticleModelMapper mapper) {
    // The null check throws NullPointerException if the module returns null, stopping a broken
    // binding at its source.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchArticleHotUsecase(postExecutionThread, repository, mapper));
  }
}
