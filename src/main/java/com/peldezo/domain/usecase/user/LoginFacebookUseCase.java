/*
 * Logs in with Facebook profile data, then fetches the full user and registers the push token. The
 * three repository calls are chained so that each starts only after the previous one emits.
 * Preferences are written as each step succeeds, so a failure in a later step leaves the earlier
 * login state stored. The subscriber receives only the updateUserGetuiTag result. Profile setters
 * must run before the stream is built, because the fields are read at that moment.
 */
package com.peldezo.domain.usecase.user;

import com.google.gson.Gson;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

public class LoginFacebookUseCase extends UseCase {

    private UserRepository mUserRepository;

    private String mUiId;

    /**
     * Not read by any method of this class.
     */
    private boolean mUiIdChange = true;

    private ISharedPreferences mPreferences;

    private String mFbId;

    private String mName;

    private String mGender;

    private String mBirthday;

    private String mHometown;

    private String mEmail;

    private String mImg;
    private String mTuiSongToken;



    private Gson mGson;

    public LoginFacebookUseCase(Scheduler globalScheduler,
                                UserRepository userRepository,
                                ISharedPreferences preferences, Gson gson, String uiId,String tuisongToken) {
        super(globalScheduler);
        mUserRepository = userRepository;
        mPreferences = preferences;
        mUiId = uiId;
        mGson = gson;
        mTuiSongToken=tuisongToken;
    }

    public void setFbId(String fbId) {
        mFbId = fbId;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public void setBirthday(String birthday) {
        mBirthday = birthday;
    }

    public void setHometown(String hometown) {
        mHometown = hometown;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public void setImg(String img) {
        mImg = img;
    }

    @Override
    protected Observable buildObservable() {
        // mUiId is sent both to the login call and to the final tag update.
        return mUserRepository.loginFacebook(mFbId, mName, mGender, mBirthday,
                mHometown, mEmail, mImg, mUiId)
                .doOnNext(tokenBean -> {
                    mPreferences.putString("loginWay", "FB");
                    // Read from the login reply's user bean, unlike isNew, which comes from
                    // getMeUser below.
                    mPreferences.putInt("hasGzFb", tokenBean.getUserBean().getHas());
                    // The token is stored before getMeUser is requested.
                    mPreferences.putString("token", tokenBean.getToken());
                    // Holds the login reply's user only until the getMeUser step below overwrites
                    // it.
                    mPreferences.putString("user", mGson.toJson(tokenBean.getUserBean()));
                    mPreferences.putString("user_id", tokenBean.getUserBean().getId());
                    mPreferences.putString("user_name", tokenBean.getUserBean().getName());
                    mPreferences.putString("user_picture",
                            tokenBean.getUserBean().getAvatarImageUrl());
                }).flatMap(tokenBean -> mUserRepository.getMeUser())
                .doOnNext(meUserBean -> {
                    // Replaces the user JSON written after login with the getMeUser result.
                    mPreferences.putString("user", mGson.toJson(meUserBean));
                    mPreferences.putInt("isNew", meUserBean.getIsNew());
                }).flatMap(meUserBean -> mUserRepository.updateUserGetuiTag(mUiId,mTuiSongToken));
    }
}
