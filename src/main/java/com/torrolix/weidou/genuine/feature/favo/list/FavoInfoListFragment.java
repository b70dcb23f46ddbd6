/*
 * Hosts the favourites list. It receives its presenter and navigator by injection from
 * FavoTabActivity's component, builds a FavoInfoListAdapter bound to that presenter, and reloads
 * when a FavoUpdateInfoEvent arrives on the bus. The bus registration in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.favo.FavoTabActivity;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateInfoEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.squareup.otto.Subscribe;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

public class FavoInfoListFragment extends BaseRecyclerViewFragment {

    @Inject FavoInfoListPaginationPresenter mFavoInfoListPaginationPresenter;
    @Inject Navigator mNavigator;
    private FavoInfoListAdapter mFavoInfoListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFeaturePagination(false);
        BusProvider.register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Fields are injected before super.onActivityCreated runs. The cast means the host
        // activity must be a FavoTabActivity.
        FavoTabActivity activity = (FavoTabActivity) requireActivity();
        activity.getComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override public PaginationRecyclerViewAdapter getAdapter(int adapterType) {
        return null;
    }

    /**
     * Each call makes a new adapter and hands it to the presenter, so both share the same
     * instance. getFavoInfoListAdapter returns this latest one, and null before the first call.
     */
    @Override public PaginationRecyclerViewAdapter getAdapter() {
        mFavoInfoListAdapter = new FavoInfoListAdapter(mActivity,
                mFavoInfoListPaginationPresenter,
                mNavigator,
                mSharedPreferences);
        mFavoInfoListPaginationPresenter.setAdapter(mFavoInfoListAdapter);
        return mFavoInfoListAdapter;
    }

    @Override public View getEmptyView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.item_empty_favo, mRootView, false);
    }

    @Override public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mFavoInfoListPaginationPresenter;
    }

    /**
     * Called by Otto for each posted FavoUpdateInfoEvent. It shows the refresh indicator, then
     * asks the presenter to reload.
     */
    @Subscribe public void onMessageEvent(FavoUpdateInfoEvent event) {
        showSwipeRefresh();
        mPresenter.refresh();
    }

    public FavoInfoListAdapter getFavoInfoListAdapter() {
        return mFavoInfoListAdapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    /**
     * Emptiness is read from the presenter, not counted from the adapter.
     */
    public boolean isEmpty() {
        return mFavoInfoListPaginationPresenter.isEmpty();
    }

}
