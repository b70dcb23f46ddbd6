/*
 * Deletes a treasure through TreasureRepository, returning the repository's observable as is.
 */
package com.peldezo.domain.usecase.treasure;

import com.peldezo.domain.repository.TreasureRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Deletes the treasure with the module's id.
 */
public class DeleteTreasureUseCase extends UseCase {

    private TreasureRepository mRepository;
    private int mId;

    /**
     * The id is set only here and cannot change later; another treasure needs a new instance.
     */
    public DeleteTreasureUseCase(Scheduler scheduler, TreasureRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.delete(mId);
    }
}
