package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.bean.CommentBean;
import com.peldezo.domain.mapper.Mapper;
import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Posts a comment on the item with the module's id. A reply names the top-level comment it belongs
 * to and the id of the user replied to; both are null for a top-level comment. Subclasses post to
 * other kinds of item through post().
 */
public class PostArticleCommentUseCase extends UseCase {

    private CommentRepository mRepository;
    private Mapper mMapper;
    private int mId;
    protected String mMessage;
    protected Integer mParentId;
    protected String mReplyTo;
    protected String mPicUrl;
    protected int mWidth;
    protected int mHeight;

    public PostArticleCommentUseCase(Scheduler scheduler, CommentRepository repository, Mapper mapper, int id) {
        super(scheduler);
        mRepository = repository;
        mMapper = mapper;
        mId = id;
    }

    public void setComment(String message, Integer parentId, String replyTo, String picUrl, int width, int height) {
        mMessage = message;
        mParentId = parentId;
        mReplyTo = replyTo;
        mPicUrl = picUrl;
        mWidth = width;
        mHeight = height;
    }

    public int getId() {
        return mId;
    }

    protected CommentRepository getRepository() {
        return mRepository;
    }

    protected Observable<CommentBean> post() {
        return mRepository.postArticleComment(mId, mMessage, mParentId, mReplyTo);
    }

    @Override
    protected Observable buildObservable() {
        return post().map(commentBean -> mMapper.transform(commentBean));
    }
}
