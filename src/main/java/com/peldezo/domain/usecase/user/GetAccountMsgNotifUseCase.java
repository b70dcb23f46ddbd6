/*
 * Builds up to two chains. Each one fetches a status from the repositories and writes an unread
 * flag into preferences as a side effect. The system-notice chain runs for everyone. The account
 * chain runs only when a token is stored, and concat subscribes to the system-notice chain only
 * after the account chain completes. Each chain catches its own error, so a failure in one still
 * lets the other run.
 */
package com.peldezo.domain.usecase.user;

import com.peldezo.domain.bean.SystemMessageBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Scheduler;

/**
 * Refreshes the unread flags: for a signed-in user the comment notices ("extra_has_unread_notif")
 * and the newest followed post ("gz_status") from the account status, and for everybody the
 * system notices ("extra_has_unread"). A failed step leaves its flag as it was.
 */
public class GetAccountMsgNotifUseCase extends UseCase {

    private UserRepository mRepository;
    private SystemMessageRepository mSystemMessageRepository;
    private ISharedPreferences mPreferences;

    public GetAccountMsgNotifUseCase(Scheduler scheduler, UserRepository repository, SystemMessageRepository systemMessageRepository, ISharedPreferences preferences) {
        super(scheduler);
        mRepository = repository;
        mSystemMessageRepository = systemMessageRepository;
        mPreferences = preferences;
    }

    /**
     * Returns the ids of messages whose read status is 0, and an empty list for null. For ids 4,
     * 5, 6 with statuses 0, 1, 0 it returns [4, 6]. It is package-visible because
     * GetMsgWithAccountUseCase uses it too.
     */
    static List<Integer> unreadIds(List<SystemMessageBean> messages) {
        List<Integer> ids = new ArrayList<>();
        if (messages != null) {
            for (SystemMessageBean message : messages) {
                if (message.getReadStatus() == 0) {
                    ids.add(message.getId());
                }
            }
        }
        return ids;
    }

    @Override
    protected Observable buildObservable() {
        // The server, not the list, decides whether unread notices exist. onErrorResumeNext turns
        // any error into a plain completion, so the subscriber never sees it.
        Observable<Boolean> systemNotices = mSystemMessageRepository.getSystemMessages()
                .flatMap(messages -> mRepository.systemMessageExist(unreadIds(messages)))
                .doOnNext(exist -> mPreferences.putBoolean("extra_has_unread", exist))
                .onErrorResumeNext(Observable.empty());
        // The token is checked when the stream is built, not when it is subscribed.
        if (mPreferences.getString("token", "").isEmpty()) {
            return systemNotices;
        }
        // "gz_status" is written before messageExist is called, so it updates even when that
        // second call fails.
        Observable<Boolean> account = mRepository.getAccountStatus()
                .doOnNext(statusBean -> mPreferences.putInt("gz_status", statusBean.getGzStatus()))
                .flatMap(statusBean -> mRepository.messageExist(statusBean.getMessageCount()))
                .doOnNext(exist -> mPreferences.putBoolean("extra_has_unread_notif", exist))
                .onErrorResumeNext(Observable.empty());
        // The chains run in sequence, not in parallel, and the account flag is emitted first.
        return Observable.concat(account, systemNotices);
    }
}
