/*
 * With a token stored, chains the account status into a fetch of the system messages and writes
 * flags from each result. The second call starts only after a status arrives. An error in either
 * call reaches the subscriber, and any flag not yet written keeps its value. Unlike
 * GetAccountMsgNotifUseCase, the unread state is computed on the device, without asking the
 * server.
 */
package com.peldezo.domain.usecase.user;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.SystemMessageRepository;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Refreshes the unread flags of a signed-in user from the account status and the system notices,
 * as GetAccountMsgNotifUseCase does; with nobody signed in it completes at once.
 */
public class GetMsgWithAccountUseCase extends UseCase {

    private UserRepository mRepository;
    private SystemMessageRepository mSystemMessageRepository;
    private ISharedPreferences mPreferences;

    public GetMsgWithAccountUseCase(Scheduler scheduler, UserRepository repository, SystemMessageRepository systemMessageRepository, ISharedPreferences preferences) {
        super(scheduler);
        mRepository = repository;
        mSystemMessageRepository = systemMessageRepository;
        mPreferences = preferences;
    }

    @Override
    protected Observable buildObservable() {
        // The token is read when the stream is built.
        if (mPreferences.getString("token", "").isEmpty()) {
            return Observable.empty();
        }
        return mRepository.getAccountStatus()
                .doOnNext(statusBean -> {
                    // A positive count means unread. This is judged here instead of by a
                    // messageExist call.
                    mPreferences.putBoolean("extra_has_unread_notif", statusBean.getMessageCount() > 0);
                    mPreferences.putInt("gz_status", statusBean.getGzStatus());
                })
                .flatMap(statusBean -> mSystemMessageRepository.getSystemMessages())
                .doOnNext(messages -> mPreferences.putBoolean("extra_has_unread",
                        !GetAccountMsgNotifUseCase.unreadIds(messages).isEmpty()));
    }
}
