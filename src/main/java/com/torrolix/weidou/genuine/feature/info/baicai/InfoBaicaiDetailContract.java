/*
 * Pairs the Baicai detail view with its presenter. The presenter loads an article by numeric id or
 * by slug and drives the view through loading, error, count, favourite and like callbacks.
 */
package com.torrolix.weidou.genuine.feature.info.baicai;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.InfoModel;

public interface InfoBaicaiDetailContract {
    interface View extends BaseContract.View {
        void showInfo(InfoModel data);
        void showErrorNoInternet();
        void showErrorGeneral();
        void showLoading();
        void hideLoading();
        void hideError();
        void showLikeCount(int likeCount);
        void showFavoCount(int favoCount);
        void showCommentCount(int commentCount);
        void showViewCount(int viewCount);
        /**
         * isAction is true when the user has just toggled the favourite and false when the state
         * is only being restored from the stored user; showLike uses its flag the same way.
         */
        void showFavo(boolean isAction);
        void showUnFavo();
        void showNavTitle(boolean isShow);
        void showAds();
        void showLike(boolean isAction);
        void showUnLike();
        void goToComment();
    }

    interface Presenter extends BaseContract.Presenter {
        void getInfoBaicaiDetail(int articleType, int articleId, String ui);
        void getInfoBaicaiDetail(int articleType, String articleSlug, String ui);

        void comment();

        void view();

        void toggleFavo();
        void saveFavo();

        void like();
    }
}
