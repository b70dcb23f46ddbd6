/*
 * Sends a single delete for the comment id and type set through the setters. If they are not set
 * before execute, the id is 0 and the type is null.
 */
package com.peldezo.domain.usecase.comment;

import com.peldezo.domain.repository.CommentRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Deletes one comment; the type names the kind of item it belongs to.
 */
public class DeleteCommentUseCase extends UseCase {

    private CommentRepository mRepository;
    private int mId;
    private String mType;

    public DeleteCommentUseCase(Scheduler scheduler, CommentRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    protected Observable buildObservable() {
        // Passes the repository's Observable<Void> through unchanged; no mapper runs.
        return mRepository.deleteComment(mId, mType);
    }
}
