package com.peldezo.domain.usecase.user;

import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Emits the user stored on this device; completes empty when nobody is signed in.
 */
public class GetLocalMeUseInfoCase extends UseCase {

    private UserRepository mRepository;

    public GetLocalMeUseInfoCase(Scheduler scheduler, UserRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.getLocalMe();
    }
}
