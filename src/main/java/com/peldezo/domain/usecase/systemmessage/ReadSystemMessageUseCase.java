/*
 * Marks a notice read on the server, then rereads the local notices and recomputes the unread flag
 * with GetSystemMessageUseCase.hasUnread. setId must be called before subscribing.
 */
package com.peldezo.domain.usecase.systemmessage;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Marks one system notice as read on the server and in the notices loaded, then updates
 * "extra_has_unread".
 */
public class ReadSystemMessageUseCase extends UseCase {

    private SystemMessageRepository mRepository;
    private ISharedPreferences mPreferences;
    /**
     * Defaults to 0 when setId has not been called, and that value is sent unchanged.
     */
    private int mId;

    public ReadSystemMessageUseCase(Scheduler scheduler, SystemMessageRepository repository, ISharedPreferences preferences) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
    }

    public void setId(int id) {
        mId = id;
    }

    @Override
    protected Observable buildObservable() {
        // The id is sent as a string; flatMap discards the server's reply and emits the local
        // notice list, and the flag is stored before each list reaches the subscriber.
        return mRepository.readSystemMessages(String.valueOf(mId))
                .flatMap(response -> mRepository.localSystemMessages())
                .doOnNext(messages -> mPreferences.putBoolean("extra_has_unread", GetSystemMessageUseCase.hasUnread(messages)));
    }
}
