/*
 * Pairs the city editor's view and presenter: the presenter loads the local user and submits a
 * city, and it reports back only through the view's callbacks.
 */
package com.torrolix.weidou.genuine.feature.profile.me.city;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.domain.bean.MeUserBean;

/**
 * edit takes the new city. Any failure maps to showError.
 */
public interface EditCityContract {
    interface View extends BaseContract.View {
        void showUser(MeUserBean user);
        void hideLoading();
        void showLoading();
        void showError();
        void success();
    }

    interface Presenter extends BaseContract.Presenter {
        void getLocalMe();
        /**
         * The activity passes the trimmed field text, which may be empty.
         */
        void edit(String city);
    }
}
