/*
 * Sends the read mark for a single notice id, which setId has to set before the use case runs.
 */
package com.peldezo.domain.usecase.message;

import com.peldezo.domain.repository.MessageRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Marks one comment notice as read.
 */
public class PostReadMessageUseCase extends UseCase {

    private MessageRepository mRepository;
    /**
     * Stays 0 until setId is called, and is sent as it is.
     */
    private int mId;

    public PostReadMessageUseCase(Scheduler scheduler, MessageRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.readMessage(mId);
    }
}
