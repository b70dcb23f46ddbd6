/*
 * Fetches the account status and, for each emitted status, writes two preferences before passing
 * that status on unchanged. Errors are not caught here and reach the subscriber, and both keys
 * keep their old values when the fetch fails.
 */
package com.peldezo.domain.usecase.user;

import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the account status and stores whether comment notices are unread under
 * "extra_has_unread_notif" and the newest followed post under "gz_status".
 */
public class GetAccountStatusUseCase extends UseCase {

    private UserRepository mRepository;
    private ISharedPreferences mPreferences;

    @Inject
    public GetAccountStatusUseCase(Scheduler scheduler, UserRepository repository, ISharedPreferences preferences) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
    }

    @Override
    protected Observable buildObservable() {
        return mRepository.getAccountStatus().doOnNext(statusBean -> {
            // Any positive count marks notices unread, while zero or a negative count clears the
            // flag. Unlike GetAccountMsgNotifUseCase, no messageExist call is made.
            mPreferences.putBoolean("extra_has_unread_notif", statusBean.getMessageCount() > 0);
            mPreferences.putInt("gz_status", statusBean.getGzStatus());
        });
    }
}
