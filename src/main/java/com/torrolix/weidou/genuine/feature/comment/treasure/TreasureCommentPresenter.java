/*
 * Reuses the article comment presenter, passing it a treasure posting use case and the general
 * comment delete use case.
 */
package com.torrolix.weidou.genuine.feature.comment.treasure;

import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostTreasureCommentUseCase;

import javax.inject.Inject;

public class TreasureCommentPresenter extends ArticleCommentPresenter {
    @Inject
    public TreasureCommentPresenter(PostTreasureCommentUseCase ptcuc, DeleteCommentUseCase dcuc) {
        super(ptcuc,dcuc);
    }
}
