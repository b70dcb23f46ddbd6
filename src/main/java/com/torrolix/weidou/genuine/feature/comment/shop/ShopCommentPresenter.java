/*
 * Shop comment presenter that reuses the article logic for posting and deleting comments, passing
 * the shop post use case and the shared delete use case to the base class.
 */
package com.torrolix.weidou.genuine.feature.comment.shop;

import com.torrolix.weidou.genuine.feature.comment.article.ArticleCommentPresenter;
import com.peldezo.domain.usecase.comment.DeleteCommentUseCase;
import com.peldezo.domain.usecase.comment.PostShopCommentUseCase;

import javax.inject.Inject;

public class ShopCommentPresenter extends ArticleCommentPresenter {
    @Inject
    public ShopCommentPresenter(PostShopCommentUseCase pscuc,
                                DeleteCommentUseCase dcuc) {
        super(pscuc, dcuc);
    }
}
