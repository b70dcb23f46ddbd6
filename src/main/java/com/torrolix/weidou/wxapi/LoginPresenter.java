/*
 * Runs WeChat and Facebook sign-in through their use cases and reports the outcome to the login
 * screen. subscribe must come first, since both login methods call the view's showLoading without
 * a null check. Each call gets its own LoginSubscriber carrying the method name, the source and
 * the activity. On completion the view's hideLoading runs and a "login" event is logged; on error
 * a toast appears and the activity is finished. unsubscribe clears the view and unsubscribes both
 * use cases.
 */
package com.torrolix.weidou.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.core.BasePresenter;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.torrolix.weidou.genuine.model.UserModel;
import com.peldezo.domain.usecase.user.LoginFacebookUseCase;
import com.peldezo.domain.usecase.user.LoginWechatUseCase;
import com.peldezo.pagination.DefaultSubscriber;

import javax.inject.Inject;

/**
 * Signs in with a WeChat auth code or a Facebook profile. On success the view's hideLoading runs
 * the post-login step and a "login" event with method and source is logged; on failure the
 * screen shows the login error and closes.
 */
public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    private final LoginWechatUseCase mLoginWechatUseCase;
    private final LoginFacebookUseCase mLoginFacebookUseCase;
    private final EventLogger mEventLogger;
    /**
     * Set by subscribe and cleared by unsubscribe; the subscriber callbacks check it, so a result
     * that arrives after unsubscribe is dropped.
     */
    private LoginContract.View mView;

    @Inject
    public LoginPresenter(LoginWechatUseCase loginWechatUseCase, LoginFacebookUseCase loginFacebookUseCase,
                          EventLogger eventLogger) {
        mLoginWechatUseCase = loginWechatUseCase;
        mLoginFacebookUseCase = loginFacebookUseCase;
        mEventLogger = eventLogger;
    }

    @Override
    public void loginWechat(String code, Activity activity, String source) {
        mView.showLoading();
        // The code is stored on the use case before execute, which then runs with it.
        mLoginWechatUseCase.setCode(code);
        mLoginWechatUseCase.execute(new LoginSubscriber(activity, "wechat", source));
    }

    @Override
    public void loginFacebook(String fbId, String name, String gender, String birthday, String hometown,
                              String email, String img, Activity activity, String source) {
        mView.showLoading();
        // Every profile field is stored on the use case before execute, as the WeChat path does
        // with the code.
        mLoginFacebookUseCase.setFbId(fbId);
        mLoginFacebookUseCase.setName(name);
        mLoginFacebookUseCase.setGender(gender);
        mLoginFacebookUseCase.setBirthday(birthday);
        mLoginFacebookUseCase.setHometown(hometown);
        mLoginFacebookUseCase.setEmail(email);
        mLoginFacebookUseCase.setImg(img);
        mLoginFacebookUseCase.execute(new LoginSubscriber(activity, "facebook", source));
    }

    /**
     * Remembers the sign-in method and source for the analytics event and the activity for the
     * error path.
     */
    private final class LoginSubscriber extends DefaultSubscriber<UserModel> {
        private final Activity mActivity;
        private final String mMethod;
        private final String mSource;

        LoginSubscriber(Activity activity, String method, String source) {
            mActivity = activity;
            mMethod = method;
            mSource = source;
        }

        @Override
        public void onCompleted() {
            // No hideLoading and no event once the screen has unsubscribed.
            if (mView == null) {
                return;
            }
            mView.hideLoading();
            Bundle params = new Bundle();
            params.putString("method", mMethod);
            // A null source is logged as an empty string.
            params.putString("source", mSource == null ? "" : mSource);
            mEventLogger.logFirebase("login", params);
        }

        @Override
        public void onError(Throwable e) {
            // The error path shows the login error toast and closes the activity rather than
            // reporting to the view.
            if (mView == null || mActivity == null) {
                return;
            }
            Toast.makeText(mActivity, R.string.login_error, Toast.LENGTH_SHORT).show();
            mActivity.finish();
        }
    }

    @Override
    public void subscribe(BaseContract.View view) {
        mView = (LoginContract.View) view;
    }

    @Override
    public void unsubscribe() {
        mView = null;
        // Both use cases are unsubscribed, whichever one the screen used.
        mLoginWechatUseCase.unsubscribe();
        mLoginFacebookUseCase.unsubscribe();
    }
}
