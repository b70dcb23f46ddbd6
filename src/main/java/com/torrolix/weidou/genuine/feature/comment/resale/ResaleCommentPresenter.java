/*
 * Posts comments on secondhand listings through PostSecondhandCommentUseCase and deletes them
 * through the same DeleteCommentUseCase as article comments; all other comment behaviour comes
 * from ArticleCommentPresenter.
 */
package com.torrolix.weidou.genuine.feature.comment.resale;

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
