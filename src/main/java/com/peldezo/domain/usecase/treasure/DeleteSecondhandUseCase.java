/*
 * Deletes a secondhand listing through SecondhandRepository, passing the repository's observable
 * through unchanged.
 */
package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.repository.SecondhandRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Deletes the listing with the module's id.
 */
public class DeleteSecondhandUseCase extends UseCase {

    private SecondhandRepository mRepository;
    private int mId;

    /**
     * The id is fixed at construction, with no setter, so each listing needs its own instance.
     */
    public DeleteSecondhandUseCase(Scheduler scheduler, SecondhandRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.delete(mId);
    }
}
