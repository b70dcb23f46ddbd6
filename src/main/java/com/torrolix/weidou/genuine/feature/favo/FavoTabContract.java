/*
 * Pairs the favourites tab screen with its presenter: the presenter switches between view and edit
 * modes and deletes items, pulling the selected ids for each list from the view.
 */
package com.torrolix.weidou.genuine.feature.favo;

import com.torrolix.weidou.genuine.core.BaseContract;

import java.util.Set;

/**
 * This specifies the contract between the view and the presenter.
 *
 */
public interface FavoTabContract {
    interface View extends BaseContract.View {
        void showEditMode();
        void showViewMode();

        Set<String> getSelectedInfos();
        Set<String> getSelectedArticles();
        Set<String> getSelectedTreasures();

        Set<String> getSelectedSecondhands();

        void updateMenu();

        void reset();

        /**
         * Tells the presenter whether the article list is present, so it knows whether to ask for
         * article ids.
         */
        boolean getIsFrance();
    }

    interface Presenter extends BaseContract.Presenter {
        void toggleMode();
        void delete();

        boolean isEditMode();

        void closeEditMode();


    }
}
