/*
 * Pages through one user's treasure list for a paginated recycler view and keeps the items in the
 * inherited mDataSet. setUserId has to be called before loading, because getDataList hands mUserId
 * to the use case on every request. The use case's from id chooses the subscriber for a response:
 * DataListSubscriber1 replaces the data and refreshes the header counts, and DataListSubscriber2
 * appends. Both subscribers handle errors the same way, and both set mHasMoreData from the page
 * just received.
 */
package com.torrolix.weidou.genuine.feature.profile.user;

import android.util.Log;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.UserTreasureReqModel;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.peldezo.domain.usecase.treasure.GetUserTreasureListUseCase;
import com.peldezo.pagination.DefaultSubscriber;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

@PerActivity
public class ProfileTreasurePaginationPresenter extends PaginationRecyclerViewPresenter {

    private String mUserId;

    @Inject
    public ProfileTreasurePaginationPresenter(GetUserTreasureListUseCase getUserTreasureListUseCase) {
        super(getUserTreasureListUseCase);
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    @Override
    protected void getDataList() {
        // The flag is raised before the request, and the onError handlers below lower it again.
        mIsLoading = true;
        ((GetUserTreasureListUseCase) mUseCase).setUserId(mUserId);
        // A from id of -1 means the first page, which replaces the data set
        mUseCase.execute(mUseCase.getFromId() == -1 ? new DataListSubscriber1() : new DataListSubscriber2());
    }

    /**
     * Handles the first page of results.
     */
    public class DataListSubscriber1 extends DefaultSubscriber<UserTreasureReqModel> {
        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.e("peldezo", "PaginationRecyclerViewPresenter", e);
            // On failure it hides loading, shows retry and clears mIsLoading so a later request
            // can start; mDataSet keeps its earlier contents.
            mView.hideLoading();
            mView.showRetry();
            mIsLoading = false;
        }

        @Override
        public void onNext(UserTreasureReqModel userTreasureReqModel) {
            // The data set is cleared before the page is added, so a reload does not repeat items.
            mDataSet.clear();
            mDataSet.addAll(userTreasureReqModel.getTreasureBeans());

            ((ProfileContract.View) mView).updateHeaderCount(userTreasureReqModel.getTreasureCount(),userTreasureReqModel.getTreasureViewCount());

            // Judged only from this page's list, not from the accumulated mDataSet.
            mHasMoreData = CollectionUtils.hasMoreData(userTreasureReqModel.getTreasureBeans());
        }
    }

    /**
     * Handles every page after the first.
     */
    public class DataListSubscriber2 extends DefaultSubscriber<UserTreasureReqModel> {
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
        public void onNext(UserTreasureReqModel userTreasureReqModel) {
            // Appends to the existing items, and the header counts are not refreshed on later
            // pages.
            mDataSet.addAll(userTreasureReqModel.getTreasureBeans());

            mHasMoreData = CollectionUtils.hasMoreData(userTreasureReqModel.getTreasureBeans());
        }
    }

}
