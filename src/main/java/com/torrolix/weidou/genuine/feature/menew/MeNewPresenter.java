/*
 * Drives the "me" screen by loading the locally stored user, or the local user info, through use
 * cases and pushing the result to a view attached by subscribe. It also starts WeChat or Facebook
 * login with a loading state around each, and logs a login event when one completes. Every method
 * except subscribe and unsubscribe uses mView, so subscribe must be called first. unsubscribe
 * detaches the view and cancels all five use cases.
 */
package com.torrolix.weidou.genuine.feature.menew;

import android.os.Bundle;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.domain.bean.MeUserBean;
import com.peldezo.domain.bean.StatusBean;
import com.peldezo.domain.usecase.user.GetAccountStatusUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseCase;
import com.peldezo.domain.usecase.user.GetLocalMeUseInfoCase;
import com.peldezo.domain.usecase.user.LoginFacebookUseCase;
import com.peldezo.domain.usecase.user.LoginWechatUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

public class MeNewPresenter extends BasePresenter implements MeNewContract.Presenter {

    private LoginWechatUseCase mLoginWechatUseCase;
    private LoginFacebookUseCase mLoginFacebookUseCase;
    private GetLocalMeUseCase mGetLocalMeUseCase;
    private GetAccountStatusUseCase mGetAccountStatusUseCase;
    private GetLocalMeUseInfoCase mGetLocalMeUseInfoCase;
    /**
     * Receives the analytics event sent after each completed login.
     */
    EventLogger mEventLogger;

    /**
     * Set by subscribe and cleared to null by unsubscribe.
     */
    private MeNewContract.View mView;

    /**
     * The parameter order here is the order MeNewPresenter_Factory passes its providers in.
     */
    @Inject
    public MeNewPresenter(LoginWechatUseCase loginWechatUseCase, LoginFacebookUseCase loginFacebookUseCase, GetLocalMeUseCase getLocalMeUseCase,GetAccountStatusUseCase getAccountStatusUseCase,GetLocalMeUseInfoCase getLocalMeUseInfoCase,EventLogger eventLogger){
        this.mGetLocalMeUseCase = getLocalMeUseCase;
        this.mGetAccountStatusUseCase=getAccountStatusUseCase;
        this.mGetLocalMeUseInfoCase= getLocalMeUseInfoCase;
        this.mLoginWechatUseCase=loginWechatUseCase;
        this.mLoginFacebookUseCase=loginFacebookUseCase;
        this.mEventLogger=eventLogger;
    }

    /**
     * Holds the last user emitted by a local load, and is shared by getLocalMe and getLocalMeInfo.
     * It is reset to null when each load starts, so a load that emits nothing is shown as logged
     * out.
     */
    MeUserBean mModel;

    @Override
    public void getLocalMe() {
        // Clearing first keeps a user from an earlier load from being shown if this load emits
        // nothing.
        mModel=null;
        mGetLocalMeUseCase.execute(new DefaultSubscriber<MeUserBean>() {
            @Override
            public void onCompleted() {
                // The decision waits for completion. For example, a stream that emits one user
                // ends in showUser plus updateLoginButton(true), while an empty stream leaves
                // mModel null and ends in clearUser plus updateLoginButton(false).
                if (null != mModel) {
                    mView.showUser(mModel);
                    mView.updateLoginButton(true);
                } else {
                    mView.clearUser();
                    mView.updateLoginButton(false);
                }
            }

            @Override
            public void onNext(MeUserBean model) {
                // If several users are emitted, the last one wins.
                mModel = model;
            }
        });
    }

    @Override
    public void getLocalMeInfo() {
        // Same flow as getLocalMe, but the data comes from the local-info use case.
        mModel=null;
        mGetLocalMeUseInfoCase.execute(new DefaultSubscriber<MeUserBean>() {
            @Override
            public void onCompleted() {
                if (null != mModel) {
                    mView.showUser(mModel);
                    mView.updateLoginButton(true);
                } else {
                    mView.clearUser();
                    mView.updateLoginButton(false);
                }
            }

            @Override
            public void onNext(MeUserBean model) {
                mModel = model;
            }
        });
    }

    @Override
    public void loginWechat(String code) {
        mView.showLoading();
        // The use case is configured through a setter before execute, and execute itself takes
        // only the subscriber.
        mLoginWechatUseCase.setCode(code);
        // There is no onNext override, so the emitted UserModel is ignored and only completion or
        // error affects the view.
        mLoginWechatUseCase.execute(new DefaultSubscriber<UserModel>(){
            @Override
            public void onCompleted() {
                mView.hideLoading();
                // Sends a "login" event with method and source keys. The Facebook path differs
                // only in the method value.
                final Bundle params = new Bundle();
                params.putString("method", "wechat");
                params.putString("source", "resale");
                mEventLogger.logFirebase("login", params);
            }

            @Override
            public void onError(Throwable e) {
                // On failure the loading state is hidden, with no message and no analytics event.
                mView.hideLoading();
            }
        });

    }

    @Override
    public void loginFacebook(String fb_id, String name, String gender, String birthday, String hometown, String email, String img) {
        mView.showLoading();
        // All seven profile fields are set on the use case before execute runs.
        mLoginFacebookUseCase.setFbId(fb_id);
        mLoginFacebookUseCase.setName(name);
        mLoginFacebookUseCase.setGender(gender);
        mLoginFacebookUseCase.setBirthday(birthday);
        mLoginFacebookUseCase.setHometown(hometown);
        mLoginFacebookUseCase.setEmail(email);
        mLoginFacebookUseCase.setImg(img);
        mLoginFacebookUseCase.execute(new DefaultSubscriber<UserModel>() {

            @Override
            public void onCompleted() {
                mView.hideLoading();
                final Bundle params = new Bundle();
                params.putString("method", "facebook");
                params.putString("source", "resale");
                mEventLogger.logFirebase("login", params);
            }

            @Override
            public void onError(Throwable e) {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void login() {
        // Navigation is left entirely to the view.
        mView.startLoginActivity();
    }
    @Override
    public void login(String source) {
        // The source string is passed through to the view unchanged.
        mView.LoginActivity(source);
    }
    @Override
    public void updateNotif() {
        // The emitted StatusBean is not read; the view is only told to refresh once the stream
        // completes, and there is no onError override here.
        mGetAccountStatusUseCase.execute(new DefaultSubscriber<StatusBean>() {
            @Override
            public void onCompleted() {
                mView.updateNotif();
            }
        });
    }
    @Override
    public void subscribe(BaseContract.View view) {
        // The cast throws ClassCastException if the view does not implement MeNewContract.View.
        this.mView = (MeNewContract.View) view;
    }

    @Override
    public void unsubscribe() {
        // Detaches the view and cancels the local-user, local-info, login and account-status subscriptions.
        mView = null;
        mGetLocalMeUseCase.unsubscribe();
        mGetLocalMeUseInfoCase.unsubscribe();
        mLoginWechatUseCase.unsubscribe();
        mLoginFacebookUseCase.unsubscribe();
        mGetAccountStatusUseCase.unsubscribe();
    }



}
