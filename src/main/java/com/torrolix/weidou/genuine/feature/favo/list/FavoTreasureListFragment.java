/*
 * Treasure favourites tab: a recycler list with pagination turned off that reloads when a
 * FavoUpdateTreasureEvent is posted on the bus. Fields are injected from the host
 * FavoTabActivity's component before the base onActivityCreated runs. getAdapter creates the
 * adapter and wires it into the presenter so loaded models reach the list.
 */
package com.torrolix.weidou.genuine.feature.favo.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.favo.FavoTabActivity;
import com.torrolix.weidou.genuine.feature.favo.event.FavoUpdateTreasureEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.squareup.otto.Subscribe;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

public class FavoTreasureListFragment extends BaseRecyclerViewFragment {

    private FavoTreasureListAdapter mFavoTreasureListAdapter;

    @Inject
    FavoTreasureListPaginationPresenter mFavoTreasureListPaginationPresenter;
    @Inject
    Navigator mNavigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFeaturePagination(false);
        // Bus registration spans onCreate to onDestroy, so refresh events are handled even while
        // no view exists.
        BusProvider.register(this);
    }

    /**
     * Injection comes before super.onActivityCreated so injected fields are set when the base
     * setup continues; a host that is not a FavoTabActivity makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((FavoTabActivity) requireActivity()).
            getComponent().inject(FavoTreasureListFragment.this);

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.unregister(this);
    }

    @Subscribe
    public void onMessageEvent(FavoUpdateTreasureEvent event) {
        // The spinner appears before the reload starts so the user sees the refresh at once.
        showSwipeRefresh();
        mPresenter.refresh();
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter(int type) {
        // The typed variant is not used by this tab and returns null.
        return null;
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        // A new adapter is made on each call and the presenter is pointed at it, keeping the two
        // in step.
        mFavoTreasureListAdapter = new FavoTreasureListAdapter(mActivity,
                mFavoTreasureListPaginationPresenter, mNavigator, mSharedPreferences);
        mFavoTreasureListPaginationPresenter.setAdapter(mFavoTreasureListAdapter);
        return mFavoTreasureListAdapter;
    }

    @Override
    public View getEmptyView(LayoutInflater inflater) {
        // Passing the root only supplies layout parameters; with attachToRoot false the caller
        // adds the view.
        return inflater.inflate(R.layout.item_empty_favo, mRootView, false);
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mFavoTreasureListPaginationPresenter;
    }

    public FavoTreasureListAdapter getFavoInfoListAdapter() {
        return mFavoTreasureListAdapter;
    }

    public boolean isEmpty() {
        // Reflects only the latest loaded model and is false before any load.
        return mFavoTreasureListPaginationPresenter.isEmpty();
    }
}
