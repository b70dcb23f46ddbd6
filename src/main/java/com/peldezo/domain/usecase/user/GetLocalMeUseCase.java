package com.peldezo.domain.usecase.user;

import com.google.gson.Gson;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

/**
 * Loads the signed-in user's profile from the server and stores it under "user" (and its id, name
 * and picture under their own keys). When the server cannot be reached, the stored user is
 * emitted instead; with nobody stored the stream completes empty.
 */
public class GetLocalMeUseCase extends UseCase {

    private UserRepository mRepository;
    private ISharedPreferences mPreferences;
    private Gson mGson;

    public GetLocalMeUseCase(Scheduler scheduler, UserRepository repository, ISharedPreferences preferences, Gson gson) {
        super(scheduler);
        mRepository = repository;
        mPreferences = preferences;
        mGson = gson;
    }

    @Override
    protected Observable buildObservable() {
        if (mPreferences.getString("token", "").isEmpty()) {
            return mRepository.getLocalMe();
        }
        return mRepository.getMeUser()
                .doOnNext(meUserBean -> {
                    // A sign-out while the answer was on its way leaves the session cleared.
                    if (mPreferences.getString("token", "").isEmpty()) {
                        return;
                    }
                    mPreferences.putString("user", mGson.toJson(meUserBean));
                    mPreferences.putString("user_id", meUserBean.getId());
                    mPreferences.putString("user_name", meUserBean.getName());
                    mPreferences.putString("user_picture", meUserBean.getAvatarImageUrl());
                })
                .onErrorResumeNext(throwable -> mRepository.getLocalMe());
    }
}
