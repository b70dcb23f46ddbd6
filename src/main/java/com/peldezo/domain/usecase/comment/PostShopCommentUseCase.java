/*
 * Routes the inherited comment fields and the constructor's id to the repository's shop-comment
 * call; post() is the only method this subclass overrides.
 */
package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.CommentRepository;

import rx.Observable;
import rx.Scheduler;

/**
 * Posts a comment on a shop.
 */
public class PostShopCommentUseCase extends PostArticleCommentUseCase {

    public PostShopCommentUseCase(Scheduler scheduler, CommentRepository repository, Mapper mapper, int id) {
        super(scheduler, repository, mapper, id);
    }

    @Override
    protected Observable<CommentBean> post() {
        // Only message, parent and reply target go with the shop id; no picture data is sent.
        return getRepository().postShopComment(getId(), mMessage, mParentId, mReplyTo);
    }
}
