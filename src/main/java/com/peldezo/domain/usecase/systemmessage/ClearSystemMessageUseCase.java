package com.peldezo.domain.usecase.systemmessage;

import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Forgets the system notices loaded earlier, e.g. at start, so the next list comes from the server.
 */
public class ClearSystemMessageUseCase extends UseCase {

    private SystemMessageRepository mRepository;

    public ClearSystemMessageUseCase(Scheduler scheduler, SystemMessageRepository repository) {
        super(scheduler);
        mRepository = repository;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.clearSystemMessages();
    }
}
