/*
 * Sends one view count for the id fixed at construction and emits whatever the repository's view
 * call emits.
 */
package com.peldezo.domain.usecase.info;

import com.peldezo.domain.repository.InfoRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Counts one view of the info item.
 */
public class ViewInfoUseCase extends UseCase {

    private InfoRepository mRepository;
    private int mId;

    public ViewInfoUseCase(Scheduler scheduler, InfoRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        // No local state is touched; the repository's result goes straight to the subscriber.
        return mRepository.view(mId);
    }
}
