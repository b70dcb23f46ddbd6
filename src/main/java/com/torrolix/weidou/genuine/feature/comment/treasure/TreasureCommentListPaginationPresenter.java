/*
 * Reuses the article comment pagination logic but feeds it the treasure comment fetch use case, so
 * only the data source differs. One instance is kept per activity scope.
 */
package com.torrolix.weidou.genuine.feature.comment.treasure;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.peldezo.domain.usecase.comment.GetTreasureCommentUseCase;

import javax.inject.Inject;

@PerActivity
public class TreasureCommentListPaginationPresenter extends ArticleCommentListPaginationPresenter {

    @Inject
    public TreasureCommentListPaginationPresenter(GetTreasureCommentUseCase gtcuc) {
        super(gtcuc);
    }
}
