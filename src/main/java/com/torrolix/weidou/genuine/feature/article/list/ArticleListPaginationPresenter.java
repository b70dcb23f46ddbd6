/*
 * Adapts the shared pagination presenter to the article list by handing it the injected article
 * list use case, and is scoped with @PerActivity.
 */
package com.torrolix.weidou.genuine.feature.article.list;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.peldezo.domain.usecase.article.GetArticleListUseCase;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

/**
 * 文章列表的分页Presenter，分页逻辑由{@link PaginationRecyclerViewPresenter}提供。
 */

@PerActivity
public class ArticleListPaginationPresenter extends PaginationRecyclerViewPresenter {
    @Inject
    public ArticleListPaginationPresenter(GetArticleListUseCase galuc) {
        // The use case goes straight to the parent, which does all the paging; this subclass adds
        // no state of its own.
        super(galuc);
    }
}
