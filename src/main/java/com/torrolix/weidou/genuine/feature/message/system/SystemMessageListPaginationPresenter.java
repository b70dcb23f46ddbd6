/*
 * Presenter for the system-message list that chooses between a first-page subscriber and the
 * inherited load-more subscriber. It also posts single read marks and can run a synchronise
 * request before fetching. The first-page subscriber feeds results through the base class's
 * onNextLoad and updates the loading and refresh controls. It then asks the view to update its
 * notice and renders the list.
 */
package com.torrolix.weidou.genuine.feature.message.system;

import android.util.Log;

import com.torrolix.weidou.genuine.dagger.scope.PerActivity;
import com.torrolix.weidou.genuine.model.SystemMessageModel;
import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.domain.usecase.systemmessage.ReadSystemMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.SynchronizeMessageUseCase;
import com.peldezo.domain.usecase.systemmessage.SystemMessageListUseCase;
import com.peldezo.pagination.DefaultSubscriber;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

@PerActivity
public class SystemMessageListPaginationPresenter extends PaginationRecyclerViewPresenter {


    private ISharedPreferences              mPreferences;

    private ReadSystemMessageUseCase        mReadSystemMessageUseCase;

    private SynchronizeMessageUseCase       mSynchronizeMessageUseCase;

    @Inject
    public SystemMessageListPaginationPresenter(SystemMessageListUseCase smluc,
            ReadSystemMessageUseCase readSystemMessageUseCase,
            SynchronizeMessageUseCase synchronizeMessageUseCase,
            ISharedPreferences preferences) {
        super(smluc);
        mPreferences = preferences;
        mReadSystemMessageUseCase = readSystemMessageUseCase;
        mSynchronizeMessageUseCase = synchronizeMessageUseCase;
    }


    @Override
    protected void getDataList() {
        // A fromId of -1 marks the first page, so results go to SystemMessageDataListSubscriber;
        // any other value continues an earlier page through DataListLoadMoreSubscriber.
        mUseCase.execute((mUseCase.getFromId() == -1)
                ? new SystemMessageDataListSubscriber()
                : new DataListLoadMoreSubscriber());

    }


    private void synchronize() {
        // The list fetch is started only from onCompleted, after the synchronise request finishes;
        // this subscriber starts no fetch on error.
        mSynchronizeMessageUseCase.execute(new DefaultSubscriber() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                mUseCase.execute((mUseCase.getFromId() == -1)
                        ? new SystemMessageDataListSubscriber()
                        : new DataListLoadMoreSubscriber());
            }
        });
    }

    public void postReadMessage(SystemMessageModel systemMessageModel) {
        mReadSystemMessageUseCase.setId(systemMessageModel.getId());
        // The result is ignored; the adapter has already marked the model read locally.
        mReadSystemMessageUseCase.execute(new DefaultSubscriber<>());
    }

    public class SystemMessageDataListSubscriber extends DefaultSubscriber<DataListBean> {

        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        @Override
        public void onError(Throwable e) {
            Log.i("SystemSubscriber", "onError: ===========" + e.toString());
            // With no attached view the loading flag is left unchanged.
            if (mView != null) {
                mView.hideLoading();
                mView.showRetry();
                mIsLoading = false;
            }
        }

        @Override
        public void onNext(DataListBean dataList) {
            onNextLoad(dataList);

            // Skipped entirely when no view is attached; the cast below requires the view to
            // implement SystemMessageListContract.View, as SystemMessageListFragment does.
            if (mView != null) {
                mView.hideLoading();
                mView.showSwipeRefresh();
                mView.enableSwipeRefresh(true);

                ((SystemMessageListContract.View) mView).updateRedNotif();
                renderList();
            }
        }
    }

}
