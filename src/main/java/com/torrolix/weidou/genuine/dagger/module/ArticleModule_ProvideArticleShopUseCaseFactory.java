/*
 * Builds a GetArticleShopUseCase by passing the stored ArticleModule, plus a Scheduler, an
 * ArticleRepository and a ShopModelMapper drawn from providers, to the module's
 * provideArticleShopUseCase. The providers are only kept at construction and read on each get(),
 * with no result held between calls.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.ShopModelMapper;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.article.GetArticleShopUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class ArticleModule_ProvideArticleShopUseCaseFactory
        implements Factory<GetArticleShopUseCase> {
    private final ArticleModule module;

    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<ArticleRepository> articleRepositoryProvider;

    /**
     * Provides a ShopModelMapper, not the article mapper, matching the module method's third
     * parameter.
     */
    private final Provider<ShopModelMapper> mapperProvider;

    public ArticleModule_ProvideArticleShopUseCaseFactory(
            ArticleModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<ShopModelMapper> mapperProvider) {
        this.module = module;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public GetArticleShopUseCase get() {
        // The article id is not passed here; the module supplies it from the value it was built
        // with.
        return provideArticleShopUseCase(
                module,
                postExecutionThreadProvider.get(),
                articleRepositoryProvider.get(),
                mapperProvider.get());
    }

    /**
     * Only wraps the constructor; no provider is called until get().
     */
    public static ArticleModule_ProvideArticleShopUseCaseFactory create(
            ArticleModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<ShopModelMapper> mapperProvider) {
        return new ArticleModule_ProvideArticleShopUseCaseFactory(
                module,
                postExecutionThreadProvider,
                articleRepositoryProvider,
                mapperProvider);
    }

    /**
     * Static path for callers that already hold the arguments; a null from the module causes a
     * NullPointerException.
     */
    public static GetArticleShopUseCase provideArticleShopUseCase(
            ArticleModule instance,
            Scheduler postExecutionThread,
            ArticleRepository articleRepository,
            ShopModelMapper mapper) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideArticleShopUseCase(postExecutionThread, articleRepository, mapper));
    }
}
