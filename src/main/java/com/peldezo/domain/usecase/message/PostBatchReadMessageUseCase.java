/*
 * Passes a caller-built id string to the repository's batch-read call; setId must run before the
 * use case is executed.
 */
package com.peldezo.domain.usecase.message;

import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Marks several comment notices as read; the ids are joined with commas, e.g. "5,9,12".
 */
public class PostBatchReadMessageUseCase extends UseCase {

    private MessageRepository mRepository;
    /**
     * Null until setId is called; no splitting, joining or validation happens here.
     */
    private String mId;

    public PostBatchReadMessageUseCase(Scheduler scheduler, MessageRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    public void setId(String id) {
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.batchreadMessage(mId);
    }
}
