/*
 * Turns a RecyclerView into a list with a pull-down refresh row, extra header rows and a load-more
 * footer row, by wrapping the caller's adapter in WrapAdapter. The wrapper lays out rows as
 * [refresh header][added headers][inner rows][footer] and shifts inner positions by
 * headersCount(), both when binding and when forwarding the inner adapter's change events through
 * mDataObserver. Touch handling grows the refresh header while the list is at its top and calls
 * onRefresh on release. An idle scroll that shows the footer calls onLoadMore. mIsLoadingData
 * blocks further load requests until loadMoreComplete or refreshComplete is called.
 */
package com.peldezo.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-to-refresh (a header pulled open at the top), load-more (a footer
 * shown when the last row is reached) and extra header views above the rows. The adapter given to
 * {@link #setAdapter} is wrapped, so its positions stay its own.
 */
public class XRecyclerView extends RecyclerView {

    /** Told when the user asks for a refresh or for more rows. */
    public interface LoadingListener {
        /**
         * Called by refresh() and by a released pull that releaseAction accepts; refreshComplete
         * hides the header again afterwards.
         */
        void onRefresh();

        /**
         * Called only from an idle scroll that reaches the last row, and not again until
         * loadMoreComplete or refreshComplete clears mIsLoadingData.
         */
        void onLoadMore();
    }

    /**
     * View types from 10000 up belong to the fixed rows; inner adapters that use them make
     * getItemViewType throw.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /**
     * Added header i gets view type 10002 + i, so onCreateViewHolder can find its view by
     * subtracting this base.
     */
    private static final int HEADER_INIT_INDEX = 10002;
    /**
     * A finger drag of 90 px opens the refresh header by only 30 px.
     */
    private static final float DRAG_RATE = 3f;

    private final ArrowRefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mFootView;
    private final List<View> mHeaderViews = new ArrayList<>();
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    /**
     * Set when onLoadMore is sent, so repeated idle scroll events at the bottom do not request the
     * same page twice.
     */
    private boolean mIsLoadingData;
    /**
     * -1 means no reference point; the next touch event seeds it, so the first move after a reset
     * has a delta of 0.
     */
    private float mLastY = -1;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            // Inner positions are shifted past the fixed top rows: with pull refresh on and one
            // added header, inner change at 0 becomes wrapped position 2.
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headersCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + mWrapAdapter.headersCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + mWrapAdapter.headersCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + mWrapAdapter.headersCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int offset = mWrapAdapter.headersCount();
            mWrapAdapter.notifyItemMoved(fromPosition + offset, toPosition + offset);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return mFootView;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        // The refresh row at position 0 appears or disappears, which shifts every other position,
        // so a full rebind is needed.
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        // Leaves the footer in its finished state before its row is dropped from the count.
        if (!enabled) mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        // getItemCount includes the footer only while loading more is enabled.
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshHeader.setProgressStyle(style);
    }

    public void setLoadingMoreProgressStyle(int style) {
        mFootView.setProgressStyle(style);
    }

    public void setArrowImageView(int resId) {
        mRefreshHeader.setArrowImageView(resId);
    }

    /** Adds a view above the rows (below the refresh header). */
    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        // Every position after the new header moves down by one.
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    /** Removes every view added with {@link #addHeaderView}. */
    public void removeAllHeaderView() {
        mHeaderViews.clear();
        if (mWrapAdapter != null) mWrapAdapter.notifyDataSetChanged();
    }

    /** Starts a refresh as if the user had pulled. */
    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null) {
            mRefreshHeader.startRefreshing();
            mLoadingListener.onRefresh();
        }
    }

    /** The refresh the listener was asked for is done. */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        // A refresh also ends any pending load-more request.
        mIsLoadingData = false;
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /** The rows the listener was asked for have been added. */
    public void loadMoreComplete() {
        mIsLoadingData = false;
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (mWrapAdapter != null) {
            // Detaches from the previous inner adapter so its later changes are no longer
            // forwarded to a replaced wrapper.
            mWrapAdapter.mAdapter.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        // Registered on the inner adapter, not the wrapper, so the caller's own notify calls reach
        // mDataObserver and are shifted there.
        adapter.registerAdapterDataObserver(mDataObserver);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layout;
            // Makes refresh header, added headers and footer span the whole grid width while inner
            // rows take one cell. mWrapAdapter is read on each call, so the adapter may be set
            // before or after the layout manager.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return mWrapAdapter != null && mWrapAdapter.isFixedRow(position) ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when scrolling stops, and only when a listener exists, no
        // request is pending, the footer is enabled and an adapter is set.
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mIsLoadingData || !mLoadingMoreEnabled
                || mWrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible = lastVisiblePosition(layoutManager);
        // Example: refresh header, 2 added headers, 20 rows and footer make 24 wrapped rows, so
        // the request fires once position 23, the footer, is visible. The refresh state check
        // keeps load-more from starting while a refresh is running.
        if (layoutManager != null && layoutManager.getChildCount() > 0
                && lastVisible >= mWrapAdapter.getItemCount() - 1
                && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            mIsLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        // GridLayoutManager extends LinearLayoutManager, so grids take this branch too.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int last = NO_POSITION;
            // A staggered grid reports one last position per span; null lets the manager allocate
            // the array, and the largest value is the list's lowest visible row.
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                last = Math.max(last, p);
            }
            return last;
        }
        // Other layout managers give -1, which never reaches the last position while any child is
        // shown, so load-more stays off for them.
        return NO_POSITION;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) mLastY = ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pull distance is applied only while the refresh header is attached, that is
                // while the list shows its top.
                if (isOnTop() && mPullRefreshEnabled) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0
                            && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        // Consumes the move without passing it to RecyclerView, so the list does
                        // not scroll while the header is being pulled open.
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and other actions end the gesture; resetting mLastY makes the next
                // gesture start from its own first event.
                mLastY = -1;
                // The refresh starts only when releaseAction reports that the pull was far enough.
                if (isOnTop() && mPullRefreshEnabled && mRefreshHeader.releaseAction()
                        && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Whether the refresh header is on screen, i.e. the list is at its top. */
    private boolean isOnTop() {
        // RecyclerView detaches the header view once its row scrolls off, so an attached header
        // means row 0 is on screen.
        return mRefreshHeader.getParent() != null;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter mAdapter;

        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
        }

        int refreshHeaderCount() {
            return mPullRefreshEnabled ? 1 : 0;
        }

        int headersCount() {
            return refreshHeaderCount() + mHeaderViews.size();
        }

        boolean isRefreshHeader(int position) {
            return mPullRefreshEnabled && position == 0;
        }

        boolean isHeader(int position) {
            // Example: with pull refresh on and two added headers, positions 1 and 2 are added
            // headers.
            return position >= refreshHeaderCount() && position < headersCount();
        }

        boolean isFooter(int position) {
            // The footer is always the last wrapped row, after every inner row.
            return mLoadingMoreEnabled && position == getItemCount() - 1;
        }

        boolean isFixedRow(int position) {
            return isRefreshHeader(position) || isHeader(position) || isFooter(position);
        }

        @Override
        public int getItemCount() {
            return headersCount() + mAdapter.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) return TYPE_REFRESH_HEADER;
            // Added header views take view types 10002, 10003, … in their list order, counted from
            // the first position after the refresh row.
            if (isHeader(position)) return HEADER_INIT_INDEX + position - refreshHeaderCount();
            if (isFooter(position)) return TYPE_FOOTER;
            int type = mAdapter.getItemViewType(position - headersCount());
            // A clash would send an inner row to the fixed-row branch of onCreateViewHolder, so
            // such types are refused here.
            if (type == TYPE_REFRESH_HEADER || type == TYPE_FOOTER || type >= HEADER_INIT_INDEX) {
                throw new IllegalStateException("XRecyclerView reserves view types 10000 and up");
            }
            return type;
        }

        @Override
        public long getItemId(int position) {
            // Fixed rows have no stable id; inner ids are looked up with the shifted position.
            if (isFixedRow(position)) return NO_ID;
            return mAdapter.getItemId(position - headersCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) return new FixedHolder(fixedRow(mRefreshHeader));
            if (viewType == TYPE_FOOTER) return new FixedHolder(fixedRow(mFootView));
            if (viewType >= HEADER_INIT_INDEX) {
                return new FixedHolder(fixedRow(mHeaderViews.get(viewType - HEADER_INIT_INDEX)));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fixed rows hold ready-made views and have nothing to bind.
            if (holder instanceof FixedHolder) return;
            mAdapter.onBindViewHolder(holder, position - headersCount());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof FixedHolder) {
                // A payload bind of a fixed row falls through to the plain bind, which ignores it.
                onBindViewHolder(holder, position);
                return;
            }
            mAdapter.onBindViewHolder(holder, position - headersCount(), payloads);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            // The inner adapter never created the fixed holders, so their lifecycle callbacks are
            // not passed on to it.
            if (!(holder instanceof FixedHolder)) mAdapter.onViewRecycled(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) mAdapter.onViewAttachedToWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) mAdapter.onViewDetachedFromWindow(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        /** The view freed from an old parent; across all columns of a staggered grid. */
        private View fixedRow(View view) {
            // A view can have only one parent, and a fixed row's view may still sit in the holder
            // it had before a full rebind.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // In a staggered grid a fixed row is given full-span layout params with the parent's
            // width, keeping any height it already had.
            if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ViewGroup.LayoutParams old = view.getLayoutParams();
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        old != null ? old.height : ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            return view;
        }
    }

    private static class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // each fixed row has exactly one view, so its holder never goes to the shared pool
            setIsRecyclable(false);
        }
    }
}
