package com.peldezo.pagination;

import android.util.Log;

import com.peldezo.domain.bean.DataListBean;
import com.peldezo.domain.usecase.UseCase;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list page by page through a {@link UseCase} and keeps the rows in {@link #mDataSet}.
 * The use case's from-id is -1 for the first page; each next page continues from the id of the
 * last row ({@code getId()} of the last item).
 */
public abstract class PaginationRecyclerViewPresenter {

    private static final String TAG = "PaginationPresenter";

    protected PaginationView mView;
    protected PaginationAdapterView mAdapterView;
    protected UseCase mUseCase;
    /** The rows shown by the adapter. */
    public ArrayList mDataSet = new ArrayList();
    protected boolean mIsLoading;
    protected boolean mHasMoreData = true;

    public PaginationRecyclerViewPresenter(UseCase useCase) {
        mUseCase = useCase;
    }

    public void setView(PaginationView view) {
        mView = view;
    }

    public void setAdapterView(PaginationAdapterView adapterView) {
        mAdapterView = adapterView;
    }

    /** Drops the view if it is still the given one and stops the running load. */
    public void detachView(PaginationView view) {
        if (mView == view) {
            mView = null;
            mAdapterView = null;
            mUseCase.unsubscribe();
            mIsLoading = false;
        }
    }

    /** Shows the rows already held, or loads the first page when there are none. */
    public void start() {
        if (mDataSet.isEmpty()) {
            if (!mIsLoading) {
                if (mView != null) mView.showLoading();
                mUseCase.setFromId(-1);
                load();
            }
        } else {
            renderList();
        }
    }

    /** Loads the first page again; ignored while a load is running. */
    public void refresh() {
        if (mIsLoading) return;
        mUseCase.setFromId(-1);
        mHasMoreData = true;
        if (mView != null) mView.hideRetry();
        load();
    }

    /** Loads the page that failed again. */
    public void retry() {
        if (mView != null) {
            mView.hideRetry();
            mView.showLoading();
        }
        load();
    }

    /** The last row came into view: loads the next page if there is one. */
    public void onLastItem() {
        if (mIsLoading || !mHasMoreData || mDataSet.isEmpty()) return;
        mUseCase.setFromId(getNextFromId());
        load();
    }

    private void load() {
        mIsLoading = true;
        getDataList();
    }

    /** The from-id of the next page: the id of the last row, or -1 if it has none. */
    protected int getNextFromId() {
        Object last = mDataSet.get(mDataSet.size() - 1);
        try {
            Method getId = last.getClass().getMethod("getId");
            Object id = getId.invoke(last);
            if (id instanceof Number) return ((Number) id).intValue();
            if (id instanceof String) return Integer.parseInt(((String) id).trim());
        } catch (ReflectiveOperationException | NumberFormatException e) {
            Log.w(TAG, "last row has no numeric id: " + last, e);
        }
        return -1;
    }

    /** Runs the use case with the first-page or the next-page subscriber. */
    protected void getDataList() {
        mIsLoading = true;
        mUseCase.execute(mUseCase.getFromId() == -1
                ? new DataListSubscriber()
                : new DataListLoadMoreSubscriber());
    }

    /** Takes a page: the first page replaces the rows, a later one is appended. */
    public void onNextLoad(DataListBean dataList) {
        List data = dataList == null ? null : dataList.getData();
        if (mUseCase.getFromId() == -1) {
            mDataSet.clear();
        }
        if (data != null) {
            mDataSet.addAll(data);
        }
        mHasMoreData = data != null && dataList.hasMoreData();
    }

    /** A load finished: hides the loading states and shows the rows. */
    public void onCompletedSubscription() {
        mIsLoading = false;
        if (mView == null) return;
        mView.hideLoading();
        mView.enableSwipeRefresh(true);
        renderList();
    }

    /** Shows the rows held, or the empty view when there are none. */
    public void renderList() {
        if (mView == null) return;
        mView.hideRetry();
        if (mDataSet.isEmpty()) {
            mView.showEmpty();
        } else {
            mView.hideEmpty();
        }
        if (mAdapterView != null) {
            mAdapterView.notifyAdapterViewDataSetChanged();
        }
    }

    private void onLoadError(Throwable e) {
        Log.e("peldezo", "PaginationRecyclerViewPresenter", e);
        mIsLoading = false;
        if (mView != null) {
            mView.hideLoading();
            mView.showRetry();
        }
    }

    /** Subscriber of a first page. */
    public class DataListSubscriber extends DefaultSubscriber<DataListBean> {
        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        @Override
        public void onError(Throwable e) {
            onLoadError(e);
        }

        @Override
        public void onNext(DataListBean dataList) {
            onNextLoad(dataList);
        }
    }

    /** Subscriber of a next page. */
    public class DataListLoadMoreSubscriber extends DefaultSubscriber<DataListBean> {
        @Override
        public void onCompleted() {
            onCompletedSubscription();
        }

        @Override
        public void onError(Throwable e) {
            onLoadError(e);
        }

        @Override
        public void onNext(DataListBean dataList) {
            onNextLoad(dataList);
        }
    }
}
