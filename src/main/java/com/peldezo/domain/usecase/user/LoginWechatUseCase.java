/*
 * Exchanges a WeChat authorization code for an access token and open id, logs in with them, then
 * fetches the full user and registers the push token. Each call starts only after the previous one
 * emits. Preferences are written after login and after getMeUser, so a later failure leaves those
 * writes in place. The subscriber gets only the tag update result.
 */
package com.peldezo.domain.usecase.user;

import com.google.gson.Gson;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.repository.UserRepository;
import com.peldezo.domain.usecase.UseCase;

import rx.Observable;
import rx.Scheduler;

public class LoginWechatUseCase extends UseCase {

    private UserRepository mUserRepository;

    private String mUiId;

    private boolean mUiIdChange = true;

    private ISharedPreferences mPreferences;

    private String mAppId;
    private String mAppSecret;

    private String mCode;
    private String mTuiSongToken;


    private Gson mGson;

    public LoginWechatUseCase(Scheduler globalScheduler,
                                UserRepository userRepository,
                                ISharedPreferences preferences, String appId, String appSecret,
                                Gson gson, String uiId,String tuisongToken) {
        super(globalScheduler);
        mUserRepository = userRepository;
        mPreferences = preferences;
        mAppId = appId;
        mAppSecret = appSecret;
        mUiId = uiId;
        mGson = gson;
        mTuiSongToken=tuisongToken;
    }

    /**
     * The code is read when buildObservable runs, so it must be set before the stream is built.
     */
    public void setCode(String code) {
        mCode = code;
    }

    @Override
    protected Observable buildObservable() {
        //通过接口获取微信的token和openId
        return mUserRepository.accessTokenWechat(mCode, mAppId, mAppSecret)
                .flatMap(accessTokenBean -> mUserRepository.loginWechat(
                        accessTokenBean.getAccessToken(), mUiId, accessTokenBean.getOpenId())
                ).doOnNext(tokenBean -> {
                    // Uses the same keys as the Facebook login except loginWay "WX" and hasGzWx.
                    // It adds uname and mobile, read from public fields of the user bean.
                    mPreferences.putString("loginWay", "WX");
                    mPreferences.putInt("hasGzWx", tokenBean.getUserBean().getHas());
                    // The token is stored before getMeUser is requested.
                    mPreferences.putString("token", tokenBean.getToken());
                    // Replaced below by the getMeUser JSON.
                    mPreferences.putString("user", mGson.toJson(tokenBean.getUserBean()));
                    mPreferences.putString("user_id", tokenBean.getUserBean().getId());
                    mPreferences.putString("user_name", tokenBean.getUserBean().getName());

                    mPreferences.putString("uname", tokenBean.getUserBean().username);
                    mPreferences.putString("mobile", tokenBean.getUserBean().mobile);


                    mPreferences.putString("user_picture",
                            tokenBean.getUserBean().getAvatarImageUrl());
                })
                .flatMap(tokenBean -> mUserRepository.getMeUser())
                .doOnNext(meUserBean -> {
                    // Overwrites the login reply's user with the getMeUser result and records
                    // isNew from it.
                    mPreferences.putString("user", mGson.toJson(meUserBean));
                    mPreferences.putInt("isNew", meUserBean.getIsNew());
                })
                .flatMap(meUserBean -> mUserRepository.updateUserGetuiTag(mUiId,mTuiSongToken));
    }
}
