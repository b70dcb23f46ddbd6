package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.CommentRepository;

import rx.Observable;
import rx.Scheduler;

/**
 * Posts a comment on a secondhand listing; a picture path, when set, goes up with it.
 */
public class PostSecondhandCommentUseCase extends PostArticleCommentUseCase {

    public PostSecondhandCommentUseCase(Scheduler scheduler, CommentRepository repository, Mapper mapper, int id) {
        super(scheduler, repository, mapper, id);
    }

    @Override
    protected Observable<CommentBean> post() {
        return getRepository().postSecondhandComment(getId(), mMessage, mParentId, mReplyTo,
                mPicUrl == null ? "" : mPicUrl, mWidth, mHeight);
    }
}
