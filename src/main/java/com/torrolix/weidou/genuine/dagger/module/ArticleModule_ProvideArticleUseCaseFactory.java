/*
 * Produces a GetArticleUseCase: get() reads a Scheduler, an ArticleRepository and an
 * ArticleModelMapper from the stored providers and hands them, with the ArticleModule, to the
 * static provideArticleUseCase, which calls the module. No instance is kept, so two get() calls
 * mean two module calls.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.article.GetArticleUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class ArticleModule_ProvideArticleUseCaseFactory
        implements Factory<GetArticleUseCase> {
    /**
     * The module carries the article id, so the id the use case gets depends on which module
     * instance was stored here.
     */
    private final ArticleModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<ArticleRepository> articleRepositoryProvider;

    private final Provider<ArticleModelMapper> mapperProvider;

    public ArticleModule_ProvideArticleUseCaseFactory(
            ArticleModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<ArticleModelMapper> mapperProvider) {
        this.module = module;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public GetArticleUseCase get() {
        // Providers are consulted in the module method's parameter order each time.
        return provideArticleUseCase(
                module, postExecutionThreadProvider.get(), articleRepositoryProvider.get(), mapperProvider.get());
    }

    /**
     * Stores the providers without invoking them.
     */
    public static ArticleModule_ProvideArticleUseCaseFactory create(
            ArticleModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<ArticleModelMapper> mapperProvider) {
        return new ArticleModule_ProvideArticleUseCaseFactory(
                module,
                postExecutionThreadProvider,
                articleRepositoryProvider,
                mapperProvider);
    }

    /**
     * Rejects a null module result with a NullPointerException.
     */
    public static GetArticleUseCase provideArticleUseCase(
            ArticleModule instance,
            Scheduler postExecutionThread,
            ArticleRepository articleRepository,
            ArticleModelMapper mapper) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideArticleUseCase(postExecutionThread, articleRepository, mapper));
    }
}
