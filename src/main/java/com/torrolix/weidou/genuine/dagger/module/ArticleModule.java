/*
 * Builds the three article use cases for one activity, each from a Scheduler and an
 * ArticleRepository; the id given at construction is fixed into the single-article and
 * article-shop use cases but not into the list one.
 */
package com.torrolix.weidou.genuine.dagger.module;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.ArticleModelMapper;
import com.torrolix.weidou.genuine.model.ShopModelMapper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.ArticleRepository;
import com.peldezo.domain.usecase.article.GetArticleListUseCase;
import com.peldezo.domain.usecase.article.GetArticleShopUseCase;
import com.peldezo.domain.usecase.article.GetArticleUseCase;

import dagger.Provides;

import rx.Scheduler;

@dagger.Module
public class ArticleModule {

    /**
     * Set once in the constructor and never changed here, so each module instance is bound to one
     * article id.
     */
    private int mId;

    public ArticleModule(int id) {
        this.mId = id;
    }

    @PerActivity
    @Provides
    GetArticleListUseCase provideArticleListUseCase(Scheduler postExecutionScheduler, ArticleRepository articleRepository,
                                                    ISharedPreferences sharedPreferences, ArticleModelMapper articleModelMapper) {
        // No id goes in here; unlike the other two use cases, this one receives ISharedPreferences
        // instead.
        return new GetArticleListUseCase(postExecutionScheduler, articleRepository, sharedPreferences, articleModelMapper);
    }

    @PerActivity
    @Provides
    GetArticleUseCase provideArticleUseCase(Scheduler postExecutionScheduler, ArticleRepository articleRepository,
                                            ArticleModelMapper articleModelMapper) {
        return new GetArticleUseCase(postExecutionScheduler, articleRepository, articleModelMapper, mId);
    }

    @PerActivity
    @Provides
    GetArticleShopUseCase provideArticleShopUseCase(Scheduler postExecutionScheduler, ArticleRepository articleRepository,
                                                    ShopModelMapper shopModelMapper) {
        // Takes a ShopModelMapper rather than the ArticleModelMapper, with the same id as the
        // single-article use case.
        return new GetArticleShopUseCase(postExecutionScheduler, articleRepository, shopModelMapper, mId);
    }
}
