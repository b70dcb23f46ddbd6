/*
 * Defines the view and presenter sides of the post-treasure screen. The presenter takes picked
 * pictures, chosen topics and form values, and answers through View callbacks for loading state,
 * empty-field prompts, post results, list updates and the label adapter.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import com.luck.picture.lib.entity.LocalMedia;
import com.torrolix.weidou.genuine.core.BaseContract;
import com.peldezo.domain.content.ISharedPreferences;

import java.util.List;

public interface PostTreasureContract {
    interface View extends BaseContract.View {

        void hideLoading();

        void onPostError();

        void onPostFinished(String message);

        void showEmptyDescriptionDialog();

        void showEmptyPicturesDialog();

        void showEmptyTitleDialog();

        void showLoading();

        void updatePictures();

        void updateTopics();

        PostTreasureFragment.LableAdapter getAdapter();

        void showCity();

        void showTopic();

        void showTreasure();
    }

    interface Presenter extends BaseContract.Presenter {

        void getPicturesResult(List<LocalMedia> selectedPictures);

        void getTopicResult(List<String> titles, List<String> ids);

        /**
         * Takes the form fields plus the selected topic index, a treasure id and a caller string.
         * Shared preferences are passed in per call rather than held by the presenter.
         */
        void postTreasure(String title, String description, long cityId, String address, int mSelectedTopicIndex, int treasureId, String fromCall, ISharedPreferences sharedPreferences);

        void getLableID();
    }
}
