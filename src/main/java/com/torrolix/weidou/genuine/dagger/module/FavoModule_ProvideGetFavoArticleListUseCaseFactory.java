/*
 * Builds GetFavoArticleListUseCase from FavoModule using four inputs resolved at get time: the
 * scheduler, the favourite repository, the article repository and a FavoModelMapper. The
 * constructor and create only hold the module and the providers. provideGetFavoArticleListUseCase
 * makes the module call and the null check, so it can also be used without providers.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.favo.GetFavoArticleListUseCase;
import com.torrolix.weidou.genuine.model.FavoModelMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class FavoModule_ProvideGetFavoArticleListUseCaseFactory implements Factory<GetFavoArticleListUseCase> {
  private final FavoModule module;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<FavoRepository> favoRepositoryProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  /**
   * Mapper that is handed to the module along with both repositories.
   */
  private final Provider<FavoModelMapper> mapperProvider;

  /**
   * The constructor takes the providers in the same order in which get passes their values to the
   * module.
   */
  public FavoModule_ProvideGetFavoArticleListUseCaseFactory(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FavoModelMapper> mapperProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
    this.favoRepositoryProvider = favoRepositoryProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GetFavoArticleListUseCase get() {
    // All four providers are called on every get, so an unscoped mapper or repository is created
    // anew each time.
    return provideGetFavoArticleListUseCase(module, schedulerProvider.get(), favoRepositoryProvider.get(), articleRepositoryProvider.get(), mapperProvider.get());
  }

  public static FavoModule_ProvideGetFavoArticleListUseCaseFactory create(
      FavoModule module,
      Provider<Scheduler> schedulerProvider,
      Provider<FavoRepository> favoRepositoryProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<FavoModelMapper> mapperProvider) {
    return new FavoModule_ProvideGetFavoArticleListUseCaseFactory(module, schedulerProvider, favoRepositoryProvider, articleRepositoryProvider, mapperProvider);
  }

  public static GetFavoArticleListUseCase provideGetFavoArticleListUseCase(
      FavoModule instance,
      Scheduler scheduler,
      FavoRepository favoRepository,
      ArticleRepository articleRepository,
      FavoModelMapper mapper) {
    // checkNotNullFromProvides throws NullPointerException when the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetFavoArticleListUseCase(scheduler, favoRepository, articleRepository, mapper));
  }
}
