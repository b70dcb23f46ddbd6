/*
 * Pairs the view and the presenter of the secondhand detail screen in one contract. The presenter
 * loads the item, toggles and saves favourites, starts comments, and takes the item down or
 * deletes it. The view shows loading and error states, the item together with the current user,
 * counts and favourite state, and reacts to a take-down or deletion with a message.
 */
package com.torrolix.weidou.genuine.feature.resale;

import com.torrolix.weidou.genuine.core.BaseContract;
import com.torrolix.weidou.genuine.model.SecondhandModel;
import com.peldezo.domain.bean.MeUserBean;

public interface SecondhandDetailContract {
    interface View extends BaseContract.View {

        void showLoading();

        void hideLoading();

        void showErrorNoInternet();

        void showErrorGeneral();

        void hideError();

        void showSecondhand(SecondhandModel secondhand, MeUserBean userBean);

        void showFavoCount(int count);

        void updateComment(MeUserBean me);

        void showCommentCount(int commentCount);

        void goToComment();

        void login();

        void updateMenu();

        void showUnFavo();

        void showFavo(boolean saved);

        void showCommentLayout();

        void down(String msg);

        void deleted(String msg);
    }

    interface Presenter extends BaseContract.Presenter {

        void getSecondhandDetail();

        void toggleFavo();

        void saveFavo();

        void comment();

        void down();

        void delete();

        boolean isMe();

    }
}
