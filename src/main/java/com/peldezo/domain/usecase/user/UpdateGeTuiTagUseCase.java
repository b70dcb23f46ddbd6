package com.peldezo.domain.usecase.user;

import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Registers this device for push with the push client id and token read when the use case was
 * built.
 */
public class UpdateGeTuiTagUseCase extends UseCase {

    private UserRepository mRepository;
    private String mGetuiId;
    private String mTuisongToken;

    public UpdateGeTuiTagUseCase(Scheduler scheduler, UserRepository repository, String getuiId, String tuisongToken) {
        super(scheduler);
        mRepository = repository;
        mGetuiId = getuiId;
        mTuisongToken = tuisongToken;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.updateUserGetuiTag(mGetuiId, mTuisongToken);
    }
}
