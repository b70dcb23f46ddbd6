package com.torrolix.weidou.wxapi;

import android.app.Activity;

import com.torrolix.weidou.genuine.core.BaseContract;

/**
 * The login screen: WeChat (auth code) and Facebook (profile) sign-in. hideLoading is the
 * screen's "signed in" step.
 */
public interface LoginContract {
    interface View extends BaseContract.View {
        void showLoading();

        void hideLoading();
    }

    interface Presenter extends BaseContract.Presenter {
        void loginWechat(String code, Activity activity, String source);

        void loginFacebook(String fbId, String name, String gender, String birthday, String hometown,
                           String email, String img, Activity activity, String source);
    }
}
