/*
 * Contract that pairs the treasure detail screen's view with its presenter. The presenter loads a
 * treasure and handles likes, favourites, comments and deletion. It then drives the view through
 * show, hide and update callbacks that cover the loading, error, content and menu states.
 */
package com.torrolix.weidou.genuine.feature.treasure.detail;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.TreasureModel;
import com.peldezo.domain.bean.MeUserBean;

public interface TreasureDetailContract {
    interface View extends BaseContract.View {
        void showLoading();

        void hideLoading();

        void showErrorNoInternet();

        void showErrorGeneral();

        void hideError();


        void showCommentLayout();

        void login();

        void showLike(boolean isLiked);

        void showLikeCount(int count);

        void showUnLike();

        void showFavo(boolean isFavo);

        void showFavoCount(int count);

        void showUnFavo();

        void showCommentCount(int count);


        /**
         * Delivers the loaded treasure together with a MeUserBean for the view to render.
         */
        void showTreasure(TreasureModel article, MeUserBean bean);

        void showContentRemoved();

        void goToComment();

        void deleted(String id);

        void updateComment(MeUserBean userBean);

        void updateMenu();
        void updateBuyMenu();


    }

    interface Presenter extends BaseContract.Presenter {
        void getTreasureDetail(int treasureId, String title);

        boolean isMe();

        void like(String type);

        void saveFavo();

        void toggleFavo();

        void comment();

        void delete();
    }
}
