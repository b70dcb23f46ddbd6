/*
 * Builds or inflates a list screen whose rows come page by page from a
 * PaginationRecyclerViewPresenter, and shows its loading, retry and empty states. onAttach keeps
 * the activity, which the default layout manager uses. onViewCreated finds the RecyclerView, the
 * optional root and the optional swipe layout by id. onActivityCreated then gets the presenter,
 * restores its saved state, sets up the list and starts the presenter, which calls back into the
 * show and hide methods here. Each state view is created on first use and added once over the list
 * in the root view.
 */
package com.peldezo.pagination;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import icepick.Icepick;

/**
 * A list screen fed page by page by a {@link PaginationRecyclerViewPresenter}: a RecyclerView in
 * an optional SwipeRefreshLayout, with loading, retry and empty views shown over it. The layout
 * is {@link #getLayout()} (holding {@code R.id.recycler_view} and optionally
 * {@code R.id.root_view} and {@code R.id.swipe_container}); with none, it is built in code.
 */
public abstract class PaginationRecyclerViewFragment extends Fragment
        implements PaginationView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Set in onAttach by a cast, so a host that is not an AppCompatActivity fails there with a
     * ClassCastException.
     */
    protected AppCompatActivity mActivity;
    protected ViewGroup mRootView;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected PaginationRecyclerViewPresenter mPresenter;
    protected PaginationRecyclerViewAdapter mAdapter;

    /**
     * One flag gates two things: whether the adapter shows its footer and whether onLastItem
     * reaches the presenter.
     */
    private boolean mFeaturePagination = true;
    private boolean mFeatureSwipeRefresh = true;
    /**
     * Created lazily by the show methods and cleared in onDestroyView, so a new view hierarchy
     * gets new state views.
     */
    private View mLoadingView;
    private View mRetryView;
    private View mEmptyView;

    public abstract View getLoadingView(LayoutInflater inflater);

    public abstract View getRetryView(LayoutInflater inflater);

    @Override
    public abstract View getFooterLoadingView(LayoutInflater inflater);

    @Override
    public abstract View getFooterRetryView(LayoutInflater inflater);

    public abstract PaginationRecyclerViewPresenter getPaginationRecyclerViewPresenter();

    public abstract PaginationRecyclerViewAdapter getAdapter();

    /** An adapter for the given kind; none by default. */
    public PaginationRecyclerViewAdapter getAdapter(int type) {
        return null;
    }

    /** The view shown for an empty list; none by default. */
    public View getEmptyView(LayoutInflater inflater) {
        return null;
    }

    /** The layout resource of the screen; 0 builds the default list in code. */
    public int getLayout() {
        return 0;
    }

    /**
     * GridLayoutManager extends LinearLayoutManager, so lastVisiblePosition handles it too; any
     * manager other than a linear or staggered one yields NO_POSITION there.
     */
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    /** Whether reaching the last row loads the next page. Set before the view is created. */
    public void setFeaturePagination(boolean enabled) {
        mFeaturePagination = enabled;
        // Before an adapter exists, only the flag is kept, and setAdapter applies it later.
        if (mAdapter != null) mAdapter.setFooterEnabled(enabled);
    }

    /** Whether pulling down refreshes the list. */
    public void setFeatureSwipeRefresh(boolean enabled) {
        mFeatureSwipeRefresh = enabled;
        // Before the view exists, only the flag is kept, and onViewCreated applies it.
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setEnabled(enabled);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layout = getLayout();
        // The custom layout is returned as is, with container used only for layout params; its ids
        // must match the ones looked up in onViewCreated.
        if (layout != 0) {
            return inflater.inflate(layout, container, false);
        }
        // Default tree: FrameLayout root holding a SwipeRefreshLayout holding the RecyclerView,
        // with the same ids a custom layout would use.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(R.id.root_view);
        SwipeRefreshLayout swipe = new SwipeRefreshLayout(inflater.getContext());
        swipe.setId(R.id.swipe_container);
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.recycler_view);
        swipe.addView(recyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(swipe, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The state views' parent is the root_view if that is a ViewGroup, else the fragment's own
        // view if that is one; with neither it is null and stateView adds nothing.
        View root = view.findViewById(R.id.root_view);
        mRootView = root instanceof ViewGroup ? (ViewGroup) root
                : view instanceof ViewGroup ? (ViewGroup) view : null;
        mRecyclerView = view.findViewById(R.id.recycler_view);
        View swipe = view.findViewById(R.id.swipe_container);
        // A custom layout without swipe_container leaves this null, and every swipe call below
        // checks for that.
        mSwipeRefreshLayout = swipe instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) swipe : null;
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(this);
            mSwipeRefreshLayout.setEnabled(mFeatureSwipeRefresh);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is set before restoring and starting so callbacks have a target.
        // setupRecyclerView must come before start, because setAdapter hands the adapter to the
        // presenter that renderList notifies.
        mPresenter = getPaginationRecyclerViewPresenter();
        mPresenter.setView(this);
        if (savedInstanceState != null) {
            Icepick.restoreInstanceState(mPresenter, savedInstanceState);
        }
        setupRecyclerView();
        mPresenter.start();
    }

    /** Sets the layout manager, the adapter and the scroll listener that asks for the next page. */
    public void setupRecyclerView() {
        mRecyclerView.setLayoutManager(getLayoutManager());
        setAdapter(getAdapter());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls count. Example: with 20 items, a last visible position of
                // 19 meets 19 >= 20 - 1. This fires on every such scroll event at the bottom; the
                // presenter ignores calls while a page is loading. With NO_POSITION (-1), the
                // check passes only when the adapter holds no items.
                if (dy > 0 && lastVisiblePosition(recyclerView) >= recyclerView.getAdapter().getItemCount() - 1) {
                    onLastItem();
                }
            }
        });
    }

    private static int lastVisiblePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = RecyclerView.NO_POSITION;
            // One position per span, and the largest is taken: spans at 17 and 19 give 19.
            for (int position : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, position);
            }
            return last;
        }
        return RecyclerView.NO_POSITION;
    }

    public void setAdapter(PaginationRecyclerViewAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setFooterEnabled(mFeaturePagination);
        }
        mRecyclerView.setAdapter(adapter);
        // Needs mPresenter, so this is usable only from onActivityCreated on; a null adapter
        // reaches the presenter as a null adapter view, which renderList skips.
        mPresenter.setAdapterView(adapter);
    }

    /** The last row came into view. */
    public void onLastItem() {
        if (mFeaturePagination && mPresenter != null) {
            mPresenter.onLastItem();
        }
    }

    public void refresh() {
        mPresenter.refresh();
    }

    /** Pulled down. */
    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter is still null if state is saved before onActivityCreated ran.
        if (mPresenter != null) {
            Icepick.saveInstanceState(mPresenter, outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLoadingView = null;
        mRetryView = null;
        mEmptyView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The presenter clears its view only if it still points at this fragment, so a
            // presenter that another view has taken over keeps that view.
            mPresenter.detachView(this);
        }
    }

    /** The state view, added over the list the first time it is needed. */
    private View stateView(View created) {
        // With no view or no root, the view is returned unattached; visibility calls on it then
        // show nothing.
        if (created == null || mRootView == null) return created;
        // A view that already has a parent stays where it is.
        if (created.getParent() == null) {
            ViewGroup.LayoutParams lp = created.getLayoutParams();
            if (lp == null) {
                // The root is a FrameLayout in the default tree, so a view added last there draws
                // over the whole list.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
            }
            try {
                // On failure, null is returned and the field stays null, so each later show call
                // creates a new view and tries again.
                mRootView.addView(created, lp);
            } catch (IllegalStateException e) {
                // a root that holds a single child (a scroll view) has no room for state views
                return null;
            }
        }
        return created;
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private boolean hasRows() {
        // Reads the presenter's row list directly.
        return mPresenter != null && !mPresenter.mDataSet.isEmpty();
    }

    @Override
    public void showLoading() {
        // With rows on screen, or while the swipe spinner already turns, no full-screen loading
        // view is shown.
        if (hasRows() || (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing())) return;
        if (mLoadingView == null) {
            mLoadingView = stateView(getLoadingView(getLayoutInflater()));
        }
        setVisible(mLoadingView, true);
        setVisible(mEmptyView, false);
    }

    @Override
    public void hideLoading() {
        setVisible(mLoadingView, false);
        if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showRetry() {
        // Rows are present, so the failure was a next page: the footer shows the retry row and the
        // list stays visible.
        if (hasRows()) {
            if (mAdapter != null) mAdapter.setFooterRetry(true);
            return;
        }
        if (mRetryView == null) {
            mRetryView = stateView(getRetryView(getLayoutInflater()));
            // The click listener is set once, when the view is created; a tap hides retry, shows
            // loading and loads again.
            if (mRetryView != null) mRetryView.setOnClickListener(v -> mPresenter.retry());
        }
        setVisible(mRetryView, true);
        setVisible(mEmptyView, false);
    }

    @Override
    public void hideRetry() {
        setVisible(mRetryView, false);
        // Both retry forms are cleared, since the caller does not say which one is showing.
        if (mAdapter != null) mAdapter.setFooterRetry(false);
    }

    @Override
    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = stateView(getEmptyView(getLayoutInflater()));
        }
        setVisible(mEmptyView, true);
    }

    @Override
    public void hideEmpty() {
        setVisible(mEmptyView, false);
    }

    @Override
    public void showSwipeRefresh() {
        if (mSwipeRefreshLayout != null && mFeatureSwipeRefresh) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void enableSwipeRefresh(boolean enabled) {
        if (mSwipeRefreshLayout != null) {
            // The feature flag wins, so the presenter cannot turn swipe refresh on when the screen
            // has it off.
            mSwipeRefreshLayout.setEnabled(enabled && mFeatureSwipeRefresh);
        }
    }
}
