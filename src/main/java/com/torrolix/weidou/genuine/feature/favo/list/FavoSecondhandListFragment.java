/*
 * Secondhand favourites tab: a recycler list with pagination switched off that reloads whenever a
 * FavoUpdateSecondhandEvent is posted on the bus. Fields are injected from the host
 * FavoTabActivity's component before the base onActivityCreated runs. getAdapter both creates the
 * adapter and hands it to the presenter, whose onNext writes into it.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.favo.FavoTabActivity;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateSecondhandEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.squareup.otto.Subscribe;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

public class FavoSecondhandListFragment extends BaseRecyclerViewFragment {

    private FavoSecondhandListAdapter mFavoSecondhandListAdapter;

    @Inject
    FavoSecondhandListPaginationPresenter mFavoSecondhandListPaginationPresenter;
    @Inject
    Navigator mNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFeaturePagination(false);
        // Registered in onCreate and removed in onDestroy, so events arrive for the fragment's
        // whole life, even while its view is gone.
        BusProvider.register(this);
    }

    /**
     * Injecting before super.onActivityCreated means presenter and navigator are set when the base
     * class continues setup; the cast throws ClassCastException under any other host activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((FavoTabActivity) requireActivity()).
                getComponent().inject(FavoSecondhandListFragment.this);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.unregister(this);
    }

    @Subscribe
    public void onMessageEvent(FavoUpdateSecondhandEvent event) {
        // The swipe spinner is shown first so the reload is visible at once.
        showSwipeRefresh();
        mPresenter.refresh();
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter(int type) {
        return null;
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        // Each call builds a new adapter and points the presenter at it, so loaded data lands in
        // the adapter last returned.
        mFavoSecondhandListAdapter = new FavoSecondhandListAdapter(mActivity,
                mFavoSecondhandListPaginationPresenter, mNavigator, mSharedPreferences);
        mFavoSecondhandListPaginationPresenter.setAdapter(mFavoSecondhandListAdapter);
        return mFavoSecondhandListAdapter;
    }

    @Override
    public View getEmptyView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_empty_favo, mRootView, false);
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mFavoSecondhandListPaginationPresenter;
    }

    /**
     * Null until getAdapter has run.
     */
    public FavoSecondhandListAdapter getFavoInfoListAdapter() {
        return mFavoSecondhandListAdapter;
    }

    /**
     * False before the first load, since the presenter's flag starts false.
     */
    public boolean isEmpty() {
        return mFavoSecondhandListPaginationPresenter.isEmpty();
    }
}
