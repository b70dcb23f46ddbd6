/*
 * Pagination presenter for shop comments that reuses the article comment paging logic and only
 * supplies the use case fetching shop comments. @PerActivity ties one instance to each
 * activity-scoped component.
 */
package com.torrolix.weidou.genuine.feature.comment.shop;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.peldezo.domain.usecase.comment.GetShopCommentUseCase;

import javax.inject.Inject;

@PerActivity
public class ShopCommentListPaginationPresenter extends ArticleCommentListPaginationPresenter {
    @Inject
    public ShopCommentListPaginationPresenter(GetShopCommentUseCase gscuc) {
        super(gscuc);
    }
}
