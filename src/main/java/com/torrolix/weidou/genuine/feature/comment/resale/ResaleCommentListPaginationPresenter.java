/*
 * Pages comments for a secondhand listing by giving the article comment pagination logic a
 * GetSecondhandCommentUseCase; @PerActivity marks it for one instance per activity component.
 */
package com.torrolix.weidou.genuine.feature.comment.resale;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentListPaginationPresenter;
import com.peldezo.domain.usecase.comment.GetSecondhandCommentUseCase;

import javax.inject.Inject;

@PerActivity
public class ResaleCommentListPaginationPresenter extends ArticleCommentListPaginationPresenter {

    @Inject
    public ResaleCommentListPaginationPresenter(GetSecondhandCommentUseCase useCase) {
        super(useCase);
    }

}
