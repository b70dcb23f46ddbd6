/*
 * Asks the repository to remove this device's push tag and waits for that call to end. Then, in
 * one step, it resets the session preferences and empties the local database. Because the tag
 * call's errors are swallowed and toList gathers whatever it emitted, the reset runs exactly once
 * when that call ends. If the call never completes, no reset happens. The stream emits a single
 * null on success.
 */
package com.peldezo.domain.usecase.user;

import com.peldezo.data.content.DatabaseHelper;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import java.sql.SQLException;

import rx.Observable;
import rx.Scheduler;

/**
 * Signs out: unregisters the device from push for the stored user, then clears the session keys
 * and the local database. A failed unregister does not stop the sign-out.
 */
public class LogoutUseCase extends UseCase {

    /**
     * These string keys are set to empty rather than removed, so getString(key, "") reads them as
     * signed out, as the token checks in the other use cases do.
     */
    private static final String[] SESSION_KEYS = {"token", "user", "user_id", "user_name", "user_picture",
            "uname", "mobile", "loginWay"};

    private ISharedPreferences mPreferences;
    private DatabaseHelper mDatabaseHelper;
    private UserRepository mRepository;
    private String mTuisongToken;

    public LogoutUseCase(Scheduler scheduler, ISharedPreferences preferences, DatabaseHelper databaseHelper, UserRepository repository, String tuisongToken) {
        super(scheduler);
        mPreferences = preferences;
        mDatabaseHelper = databaseHelper;
        mRepository = repository;
        mTuisongToken = tuisongToken;
    }

    @Override
    protected Observable buildObservable() {
        // The push token given at construction is used, not one read at sign-out time.
        return mRepository.deleteUserGetuiTag(mTuisongToken)
                .onErrorResumeNext(Observable.empty())
                .toList()
                .map(ignored -> {
                    // Each key is set to empty, including "token", which makes later use cases
                    // treat the device as signed out.
                    for (String key : SESSION_KEYS) {
                        mPreferences.putString(key, "");
                    }
                    // Int and boolean keys are set to 0 and false.
                    mPreferences.putInt("isNew", 0);
                    mPreferences.putInt("hasGzWx", 0);
                    mPreferences.putInt("hasGzFb", 0);
                    mPreferences.putBoolean("extra_has_unread_notif", false);
                    try {
                        mDatabaseHelper.clearTables();
                    } catch (SQLException e) {
                        // The checked SQLException is rethrown unchecked so it reaches the
                        // subscriber as an error, by which point the preferences are already
                        // cleared.
                        throw new RuntimeException(e);
                    }
                    // The cast types the single emitted item as Void.
                    return (Void) null;
                });
    }
}
