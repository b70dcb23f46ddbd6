/*
 * Comment presenter for info items. It passes a PostInfoCommentUseCase and a DeleteCommentUseCase
 * to the article comment presenter, which supplies all other behavior.
 */
package com.torrolix.weidou.genuine.feature.comment.info;

import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostInfoCommentUseCase;

import javax.inject.Inject;

public class InfoCommentPresenter extends ArticleCommentPresenter {

    @Inject
    public InfoCommentPresenter(PostInfoCommentUseCase picuc, DeleteCommentUseCase dcuc) {
        super(picuc, dcuc);
    }
}
