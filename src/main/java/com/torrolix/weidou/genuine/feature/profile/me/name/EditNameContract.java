/*
 * Declares the view callbacks of the name screen, with conflict and general errors kept apart, and
 * the presenter's load and save requests.
 */
package com.torrolix.weidou.genuine.feature.profile.me.name;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.domain.bean.MeUserBean;

public interface EditNameContract {
    interface View extends BaseContract.View {
        void showUser(MeUserBean user);
        void hideLoading();
        void showLoading();
        void showErrorConflict();
        void showErrorGeneral();
        void success();
    }

    interface Presenter extends BaseContract.Presenter {
        void getLocalMe();
        /**
         * after is the new name text, which the activity sends only after its local checks and a
         * server verify code of 0.
         */
        void edit(String after);
    }
}
