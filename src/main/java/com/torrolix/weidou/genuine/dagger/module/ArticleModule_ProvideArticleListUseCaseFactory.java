/*
 * Builds a GetArticleListUseCase from an ArticleModule and four providers. The providers are
 * stored at construction and only read inside get(), which pulls a Scheduler, an
 * ArticleRepository, an ISharedPreferences and an ArticleModelMapper and passes them with the
 * module to the static provideArticleListUseCase. Nothing is cached in this class, so each get()
 * makes a fresh module call.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.article.GetArticleListUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class ArticleModule_ProvideArticleListUseCaseFactory
        implements Factory<GetArticleListUseCase> {
    private final ArticleModule module;

    /**
     * Despite its name it supplies a Scheduler, which becomes the module method's first argument.
     */
    private final Provider<Scheduler> postExecutionThreadProvider;

    private final Provider<ArticleRepository> articleRepositoryProvider;

    private final Provider<ISharedPreferences> sharedPreferencesProvider;

    private final Provider<ArticleModelMapper> mapperProvider;

    public ArticleModule_ProvideArticleListUseCaseFactory(
            ArticleModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<ISharedPreferences> sharedPreferencesProvider,
            Provider<ArticleModelMapper> mapperProvider) {
        this.module = module;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
        this.articleRepositoryProvider = articleRepositoryProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public GetArticleListUseCase get() {
        // All four providers are queried again on each call, so any provider that builds new
        // objects yields new ones for every use case made here.
        return provideArticleListUseCase(
                module,
                postExecutionThreadProvider.get(),
                articleRepositoryProvider.get(),
                sharedPreferencesProvider.get(),
                mapperProvider.get());
    }

    /**
     * Equivalent to the constructor; it stores the providers without calling any of them.
     */
    public static ArticleModule_ProvideArticleListUseCaseFactory create(
            ArticleModule module,
            Provider<Scheduler> postExecutionThreadProvider,
            Provider<ArticleRepository> articleRepositoryProvider,
            Provider<ISharedPreferences> sharedPreferencesProvider,
            Provider<ArticleModelMapper> mapperProvider) {
        return new ArticleModule_ProvideArticleListUseCaseFactory(
                module,
                postExecutionThreadProvider,
                articleRepositoryProvider,
                sharedPreferencesProvider,
                mapperProvider);
    }

    /**
     * Usable without a factory instance; throws a NullPointerException if the module method
     * returns null, so callers never receive null from it.
     */
    public static GetArticleListUseCase provideArticleListUseCase(
            ArticleModule instance,
            Scheduler postExecutionThread,
            ArticleRepository articleRepository,
            ISharedPreferences sharedPreferences,
            ArticleModelMapper mapper) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideArticleListUseCase(postExecutionThread, articleRepository, sharedPreferences, mapper));
    }
}
