/*
 * Reuses ArticleCommentPresenter's behaviour for secondhand items by passing it the secondhand
 * comment use case together with the delete-comment use case.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostSecondhandCommentUseCase;

import javax.inject.Inject;

public class ResaleCommentPresenter extends ArticleCommentPresenter {
    @Inject
    public ResaleCommentPresenter(PostSecondhandCommentUseCase useCase, DeleteCommentUseCase deleteCommentUseCase) {
        super(useCase, deleteCommentUseCase);
    }
}
