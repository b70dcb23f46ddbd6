/*
 * Pagination presenter for info comments. It passes a GetInfoCommentUseCase to the article comment
 * pagination presenter, which supplies all other behavior, and it carries the PerActivity scope
 * annotation.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.peldezo.domain.usecase.comment.GetInfoCommentUseCase;

import javax.inject.Inject;

@PerActivity
public class InfoCommentListPaginationPresenter extends ArticleCommentListPaginationPresenter {

    @Inject
    public InfoCommentListPaginationPresenter(GetInfoCommentUseCase gicuc) {
        super(gicuc);
    }
}
