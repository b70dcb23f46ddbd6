/*
 * Chains a server delete with a reread of the locally held notices, then recomputes the unread
 * flag with GetSystemMessageUseCase.hasUnread. setId must come before subscribing.
 */
package com.peldezo.domain.usecase.systemmessage;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Deletes one system notice on the server and from the notices loaded, then updates
 * "extra_has_unread".
 */
public class DeleteSystemMessageUseCase extends UseCase {

    private SystemMessageRepository mRepository;
    private ISharedPreferences mPreferences;
    /**
     * Stays 0 until setId is called, and that value would be sent as is.
     */
    private int mId;

    public DeleteSystemMessageUseCase(Scheduler scheduler, SystemMessageRepository repository, ISharedPreferences preferences) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        // The id is sent as a decimal string; flatMap replaces the server's reply with the local
        // notice list, so the subscriber receives that list and the flag is written for each
        // emission before it is delivered.
        return mRepository.deleteSystemMessages(String.valueOf(mId))
                .flatMap(response -> mRepository.localSystemMessages())
                .doOnNext(messages -> mPreferences.putBoolean("extra_has_unread", GetSystemMessageUseCase.hasUnread(messages)));
    }
}
