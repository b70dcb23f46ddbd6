/*
 * Loads one topic's items a page at a time through GetTopicUseCase and keeps the topic model for
 * the header. Before every request, getDataList sets the topic id on the use case and picks a
 * subscriber by the use case's from id. The first subscriber replaces the data set and records the
 * model, and the second appends a page. After either one completes, the view receives the stored
 * model through updateTopicHeader.
 */
package com.torrolix.weidou.genuine.feature.topic;

import android.util.Log;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.TopicModel;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.peldezo.domain.usecase.treasure.GetTopicUseCase;
import com.peldezo.pagination.DefaultSubscriber;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

@PerActivity
public class TopicListPaginationPresenter extends PaginationRecyclerViewPresenter {

    /**
     * Set by the fragment before the first load; it is 0 until then.
     */
    private int mId;
    /**
     * Read by the fragment's popup when posting. Only DataListSubscriber1 assigns it, so appended
     * pages keep the model from the first page.
     */
    TopicModel mTopicModel;

    @Inject
    public TopicListPaginationPresenter(GetTopicUseCase getTopicUseCase) {
        super(getTopicUseCase);
    }

    public void setId(int id) {
        mId = id;
    }


    @Override
    protected void getDataList() {
        mIsLoading = true;
        ((GetTopicUseCase) mUseCase).setId(mId);
        // A from id of -1 selects the replacing subscriber, and any other value selects the
        // appending one.
        mUseCase.execute(mUseCase.getFromId() == -1 ?
                new DataListSubscriber1() : new DataListSubscriber2());
    }

    @Override
    public void onCompletedSubscription() {
        super.onCompletedSubscription();
        ((TopicMainContract.View) mView).updateTopicHeader(mTopicModel);
    }

    public class DataListSubscriber1 extends DefaultSubscriber<TopicModel> {

        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        @Override
        public void onError(Throwable e) {
            // On failure the view swaps its loading state for a retry prompt and the loading flag
            // is cleared; the data set and stored model stay as they were.
            Log.e("peldezo", "PaginationRecyclerViewPresenter", e);
            mView.hideLoading();
            mView.showRetry();
            mIsLoading = false;
        }

        @Override
        public void onNext(TopicModel topicModel) {
            mTopicModel = topicModel;
            mDataSet.clear();
            mDataSet.addAll(mTopicModel.getTreasureModels());
            mHasMoreData = CollectionUtils.hasMoreData(topicModel.getTreasureModels());
        }
    }

    public class DataListSubscriber2 extends DefaultSubscriber<TopicModel> {

        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.e("peldezo", "PaginationRecyclerViewPresenter", e);
            mView.hideLoading();
            mView.showRetry();
            mIsLoading = false;
        }

        @Override
        public void onNext(TopicModel topicModel) {
            mDataSet.addAll(topicModel.getTreasureModels());
            mHasMoreData = CollectionUtils.hasMoreData(topicModel.getTreasureModels());
        }
    }
}
