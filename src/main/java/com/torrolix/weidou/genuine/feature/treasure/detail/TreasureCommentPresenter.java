/*
 * Treasure comment presenter that reuses ArticleCommentPresenter's logic unchanged. It passes the
 * treasure-specific posting use case in the slot where the parent expects its comment-posting use
 * case.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostTreasureCommentUseCase;

import javax.inject.Inject;

public class TreasureCommentPresenter extends ArticleCommentPresenter {


    @Inject
    public TreasureCommentPresenter(PostTreasureCommentUseCase articleCommentUseCase, DeleteCommentUseCase deleteCommentUseCase) {
        super(articleCommentUseCase, deleteCommentUseCase);
    }
}
