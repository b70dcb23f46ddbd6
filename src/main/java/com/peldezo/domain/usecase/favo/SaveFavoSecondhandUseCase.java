package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Marks the listing as a favourite on the server, then in the stored user.
 */
public class SaveFavoSecondhandUseCase extends UseCase {

    private FavoRepository mRepository;
    private int mId;

    public SaveFavoSecondhandUseCase(Scheduler scheduler, FavoRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.saveSecondhand(mId).flatMap(ignored -> mRepository.saveSecondhandLocal(mId));
    }
}
