/*
 * Takes a listing down through SecondhandRepository.down, emitting whatever the repository's
 * observable emits.
 */
package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Takes the listing with the module's id off sale.
 */
public class DownSecondhandUseCase extends UseCase {

    private SecondhandRepository mRepository;
    private int mId;

    /**
     * The id is bound at construction; there is no setter, so another listing needs a new
     * instance.
     */
    public DownSecondhandUseCase(Scheduler scheduler, SecondhandRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.down(mId);
    }
}
