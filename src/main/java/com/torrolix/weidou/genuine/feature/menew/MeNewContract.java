package com.torrolix.weidou.genuine.feature.menew;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.domain.bean.MeUserBean;

/**
 * The "me" screen and the screens that reuse its presenter: the stored user, WeChat and Facebook
 * login, and the account notification state.
 */
public interface MeNewContract {
    interface View extends BaseContract.View {
        void showUser(MeUserBean user);

        void clearUser();

        void updateLoginButton(boolean isLogin);

        void showLoading();

        void hideLoading();

        void startLoginActivity();

        void LoginActivity(String source);

        void updateNotif();
    }

    interface Presenter extends BaseContract.Presenter {
        void getLocalMe();

        void getLocalMeInfo();

        void loginWechat(String code);

        void loginFacebook(String fb_id, String name, String gender, String birthday, String hometown, String email, String img);

        void login();

        void login(String source);

        void updateNotif();
    }
}
