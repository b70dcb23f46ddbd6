package com.peldezo.domain.usecase.favo;

import com.peldezo.domain.repository.FavoRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Marks the info item as a favourite on the server, then in the stored user.
 */
public class SaveFavoInfoUseCase extends UseCase {

    private FavoRepository mRepository;
    private int mId;

    public SaveFavoInfoUseCase(Scheduler scheduler, FavoRepository repository, int id) {
        super(scheduler);
        mRepository = repository;
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.saveInfo(mId).flatMap(ignored -> mRepository.saveInfoLocal(mId));
    }
}
