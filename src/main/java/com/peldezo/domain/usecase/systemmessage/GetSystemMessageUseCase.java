/*
 * Loads the notices from SystemMessageRepository and, as a side effect of each emission, stores
 * whether any is unread. The static hasUnread check is package-private so the delete and read use
 * cases in this package can reuse it on their lists.
 */
package com.peldezo.domain.usecase.systemmessage;

import com.peldezo.domain.bean.SystemMessageBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the system notices from the server and stores whether one is unread under
 * "extra_has_unread".
 */
public class GetSystemMessageUseCase extends UseCase {

    private SystemMessageRepository mRepository;
    private ISharedPreferences mPreferences;

    public GetSystemMessageUseCase(Scheduler scheduler, SystemMessageRepository repository, ISharedPreferences preferences) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
    }

    /**
     * True when one of the notices is still unread (readStatus 0).
     */
    static boolean hasUnread(List<SystemMessageBean> messages) {
        // A null list counts as having nothing unread, as does an empty one.
        if (messages != null) {
            for (SystemMessageBean message : messages) {
                // Only readStatus 0 counts as unread; any other value is treated as read, and the
                // loop stops at the first unread notice, e.g. statuses [1, 0, 1] return true on
                // the second entry.
                if (message.getReadStatus() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected Observable buildObservable() {
        // doOnNext writes the flag before the list reaches the subscriber, and it passes the list
        // on unchanged.
        return mRepository.getSystemMessages()
                .doOnNext(messages -> mPreferences.putBoolean("extra_has_unread", hasUnread(messages)));
    }
}
