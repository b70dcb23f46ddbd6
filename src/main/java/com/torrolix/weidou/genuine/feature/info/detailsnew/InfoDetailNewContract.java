/*
 * Defines the presenter and view contracts for the info-detail screen. The presenter loads an item
 * by numeric id or by slug and handles comments, favorites, likes and views. The view exposes the
 * display callbacks it drives: loading and error states, item content, counts, and favorite and
 * like state, with a toast flag for the two state callbacks.
 */
package com.torrolix.weidou.genuine.feature.info.detailsnew;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.InfoModel;

public interface InfoDetailNewContract {

    interface Presenter extends BaseContract.Presenter {

        void getInfoDetail(int mode, int id, String ui);

        void getInfoDetail(int mode, String slug, String ui);

        void comment();

        void toggleFavo();

        void saveFavo();

        void like();

        void view();

    }

    interface View extends BaseContract.View {

        void showInfo(InfoModel infoModel);

        void showNavTitle(boolean status);

        void showAds();

        void showViewCount(int viewCount);

        void goToComment();

        void showCommentCount(int number);

        void showFavo(boolean toast);

        void showFavoCount(int number);

        void showUnFavo();

        void showErrorNoInternet();

        void showErrorGeneral();

        /**
         * Falls back to the general error unless a view overrides it, so implementations need no
         * separate handling for removed content.
         */
        default void showContentRemoved() {
            showErrorGeneral();
        }

        void showLike(boolean toast);

        void showUnLike();

        void showLikeCount(int likeCount);

        void hideError();

        void showLoading();

        void hideLoading();

    }

}
