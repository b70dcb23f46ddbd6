/*
 * Tab fragment showing article search results. It injects the presenter from the host
 * SearchActivity's component and gives it a newly built adapter. It sets the keyword and loads
 * either in onActivityCreated, when the loadData argument is true, or on first becoming visible.
 * isFirstLoad makes sure only one of these two paths runs. A scroll listener asks for more items
 * at the end of the list. Bus events update like counts, with registration in onCreate balanced by
 * unregistration in onDestroy.
 */
package com.torrolix.weidou.genuine.feature.search.article;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.bus.BusProvider;
import com.torrolix.weidou.genuine.feature.BaseRecyclerViewFragment;
import com.torrolix.weidou.genuine.feature.search.SearchActivity;
import com.torrolix.weidou.genuine.feature.search.SearchFragment;
import com.torrolix.weidou.genuine.feature.search.event.SearchArticleLikeCountEvent;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.CollectionUtils;
import com.squareup.otto.Subscribe;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

import javax.inject.Inject;

public class SearchArticleListTabFragment extends BaseRecyclerViewFragment {
    @Inject
    protected Navigator mNavigator;
    @Inject
    SearchArticleListPaginationPresenter mSearchArticleListPaginationPresenter;
    /**
     * Set to false by whichever path first sets the keyword, so the keyword set and load run at
     * most once per fragment instance.
     */
    private Boolean isFirstLoad = true;
    private Boolean isViewCreated = false;


    /**
     * loadData false defers the keyword and the load until setUserVisibleHint reports the tab as
     * visible.
     */
    public static SearchArticleListTabFragment newInstance(String keyword, boolean loadData) {
        SearchArticleListTabFragment fragment = new SearchArticleListTabFragment();

        Bundle args = new Bundle();
        args.putString(SearchFragment.extraKeyword, keyword);
        args.putBoolean(SearchFragment.extraLoadData, loadData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFeaturePagination(true);
        setFeatureSwipeRefresh(false);
        BusProvider.register(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ((SearchActivity) requireActivity()).getSearchComponent().inject(this);
        // The injection above requires the host to be a SearchActivity, or the cast throws. With
        // loadData true the keyword reaches the use case here, before the parent's
        // onActivityCreated runs.
        if (isFirstLoad && getArguments().getBoolean(SearchFragment.extraLoadData)) {
            mSearchArticleListPaginationPresenter.setKeyword(getArguments().getString(SearchFragment.extraKeyword));
            isFirstLoad = false;
        }
        super.onActivityCreated(savedInstanceState);
        // With no saved state but the inherited presenter's data set already non-empty, the list
        // is reloaded through retry.
        if (savedInstanceState == null && CollectionUtils.isNotEmpty(mPresenter.mDataSet)) {
            mSearchArticleListPaginationPresenter.retry();
        }

    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Checked only once scrolling stops, so the end-of-list load fires at most once
                // per settled scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Stays NO_POSITION (-1) for layout managers that are not linear. Example:
                    // with 20 items and a linear manager showing index 19, 19 >= 20 - 1 holds and
                    // onLastItem fires.
                    int lastVisibleItemPosition = RecyclerView.NO_POSITION;
                    if (layoutManager instanceof LinearLayoutManager) {
                        lastVisibleItemPosition = ((LinearLayoutManager) layoutManager)
                                .findLastVisibleItemPosition();
                    }

                    if ((layoutManager.getChildCount() > 0)
                            && (lastVisibleItemPosition >= layoutManager
                            .getItemCount() - 1)) {
                        onLastItem();
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists or before injection, which is why
        // isViewCreated and the null check are needed as well as isFirstLoad.
        if (getUserVisibleHint() && isViewCreated && mSearchArticleListPaginationPresenter != null && isFirstLoad) {
            mSearchArticleListPaginationPresenter.setKeyword(getArguments().getString(SearchFragment.extraKeyword));
            mSearchArticleListPaginationPresenter.retry();
            isFirstLoad = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read by setUserVisibleHint so a visibility change before view creation does not start a
        // load.
        isViewCreated = true;
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter() {
        SearchArticleListAdapter searchArticleListAdapter = new SearchArticleListAdapter(
                mActivity,
                mSearchArticleListPaginationPresenter,
                mNavigator,
                mEventLogger,
                getArguments().getString(SearchFragment.extraKeyword));
        // The presenter's start and subscribers call this adapter, so getAdapter must run before
        // them.
        mSearchArticleListPaginationPresenter.setSearchArticleListAdapter(searchArticleListAdapter);
        return searchArticleListAdapter;
    }

    @Override
    public PaginationRecyclerViewAdapter getAdapter(int adapterIndex) {
        // Only the single-adapter form is provided, and the indexed form yields null.
        return null;
    }

    @Override
    public View getEmptyView(LayoutInflater inflater) {
        // attachToRoot is false, so mRootView only supplies layout parameters.
        return inflater.inflate(R.layout.item_search_empty, mRootView, false);
    }

    @Override
    public PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter() {
        return mSearchArticleListPaginationPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Subscribe
    public void onSearchArticleLikeCountEvent(SearchArticleLikeCountEvent event) {
        ((SearchArticleListAdapter) mAdapter).updateLikeCount(event.getId(), event.getCount());
    }
}
