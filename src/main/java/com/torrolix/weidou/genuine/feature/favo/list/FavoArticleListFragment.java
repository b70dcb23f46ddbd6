/*
 * Plugs the favourite guides into the shared paginated list screen. The base fragment asks this
 * class for its adapter, empty view and presenter; getAdapter builds the adapter over the injected
 * presenter and gives it back to that presenter, so results flow from presenter to adapter.
 * Pagination is switched off. The fragment stays on the Otto bus from onCreate to onDestroy and
 * reloads on each update event.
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

/**
 * The favourite guides tab of the favourites screen, in a FavoInfoListAdapter (view and edit
 * modes, selection); refreshed when a FavoUpdateInfoEvent arrives on the bus.
 */
public class FavoArticleListFragment extends BaseRecyclerViewFragment {

    @Inject FavoArticleListPaginationPresenter mFavoArticleListPaginationPresenter;
    @Inject Navigator mNavigator;
    private FavoInfoListAdapter mFavoInfoListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pagination is turned off before any loading starts, so the base class treats the
        // favourites as one list.
        setFeaturePagination(false);
        // Registered for the fragment's whole life, matching the unregister in onDestroy.
        BusProvider.register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Injection runs before super, which builds the adapter from the injected presenter.
        ((FavoTabActivity) requireActivity()).getComponent().inject(this);
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The typed variant returns no adapter; this list builds its adapter in the no-argument
     * getAdapter.
     */
    @Override public PaginationRecyclerViewAdapter getAdapter(int adapterType) {
        return null;
    }

    @Override public PaginationRecyclerViewAdapter getAdapter() {
        // Creates a new adapter on each call, keeps it for getFavoInfoListAdapter and hands it to
        // the presenter, which fills it with each loaded result.
        mFavoInfoListAdapter = new FavoInfoListAdapter(mActivity,
                mFavoArticleListPaginationPresenter,
                mNavigator,
                mSharedPreferences);
        mFavoArticleListPaginationPresenter.setAdapter(mFavoInfoListAdapter);
        return mFavoInfoListAdapter;
    }

    @Override public View getEmptyView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.item_empty_favo, mRootView, false);
    }

    @Override public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mFavoArticleListPaginationPresenter;
    }

    /**
     * Any favourite-guide update shows the swipe indicator and reloads the list from the start.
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
     * Reflects only the last loaded result and stays false until a load has delivered data.
     */
    public boolean isEmpty() {
        return mFavoArticleListPaginationPresenter.isEmpty();
    }
}
