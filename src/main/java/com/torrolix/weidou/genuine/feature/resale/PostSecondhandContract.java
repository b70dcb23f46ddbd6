/*
 * Defines both sides of the secondhand-posting screen. The view side holds the methods the
 * presenter calls to show validation dialogs, loading state, option lists and post results. The
 * presenter side holds the methods the view calls with picked pictures, form values, and requests
 * for category lists and the bound mobile.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.luck.picture.lib.entity.LocalMedia;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.ListModel;

import java.util.List;
import java.util.Set;

public interface PostSecondhandContract {
    interface View extends BaseContract.View {

        void updatePictures();

        void showEmptyDescriptionDialog();

        void showEmptyPayDialog();

        void showEmptyAddressDialog();

        void showEmptyPicturesDialog();

        void showLoading();

        void hideLoading();

        void onPostFinished(String data);

        void onPostError();

        /**
         * Receives all three option lists in one call, so the view fills the type, degree and
         * other choices together.
         */
        void onGetTypesList(List<ListModel> types, List<ListModel> degrees, List<ListModel> otherss);

        void showUnLoginDialog();

        void showUnBindingDialog();

        void userBindingMobile();

        void showEmptyClassDialog();
    }

    interface Presenter extends BaseContract.Presenter {
        void getPicturesResult(List<LocalMedia> resultMedia);

        /**
         * Takes the whole form as separate arguments; the presenter checks them in a fixed order
         * and shows at most one dialog before stopping.
         */
        void postSecondhand(String desc, int handDeliver, int mail, String city, String price, String phone, String wechat, String email, Set<Integer> types, Integer degrees, Set<Integer> others, int secondCountry, boolean online, String userId, String mobile);

        void getTypesList();

        void getUserBindingMobile();
    }
}
