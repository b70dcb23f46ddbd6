/*
 * Routes the inherited comment fields and the id given to the constructor to the repository's
 * info-comment call; post() is the only behaviour this subclass replaces.
 */
package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.CommentRepository;

import rx.Observable;
import rx.Scheduler;

/**
 * Posts a comment on an info item.
 */
public class PostInfoCommentUseCase extends PostArticleCommentUseCase {

    public PostInfoCommentUseCase(Scheduler scheduler, CommentRepository repository, Mapper mapper, int id) {
        super(scheduler, repository, mapper, id);
    }

    @Override
    protected Observable<CommentBean> post() {
        // No picture fields go with this call, only message, parent id and reply target.
        return getRepository().postInfoComment(getId(), mMessage, mParentId, mReplyTo);
    }
}
