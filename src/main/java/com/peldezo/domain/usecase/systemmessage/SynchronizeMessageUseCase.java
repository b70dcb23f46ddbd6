package com.peldezo.domain.usecase.systemmessage;

import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Reloads the system notices from the server so the list shows the current ones.
 */
public class SynchronizeMessageUseCase extends UseCase {

    private SystemMessageRepository mRepository;

    public SynchronizeMessageUseCase(Scheduler scheduler, SystemMessageRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.getSystemMessages();
    }
}
