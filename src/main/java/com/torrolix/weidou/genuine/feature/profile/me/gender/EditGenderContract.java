/*
 * Pairs the view callbacks of the gender screen with the two requests its presenter accepts:
 * loading the stored user and saving a new gender value.
 */
package com.torrolix.weidou.genuine.feature.profile.me.gender;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.domain.bean.MeUserBean;

public interface EditGenderContract {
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
         * after is the new gender code, and the activity sends 1 or 0.
         */
        void edit(int after);
    }
}
