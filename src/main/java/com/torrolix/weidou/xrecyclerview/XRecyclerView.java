package com.torrolix.weidou.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with a pull-to-refresh header row, any number of fixed header views and a
 * load-more footer row. The adapter given to {@link #setAdapter} only holds the items; the list
 * wraps it. Reaching the last item while idle asks the listener for more, until
 * {@link #setNoMore(boolean)} says there is no more.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final float DRAG_RATE = 3f;
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    /** Header views get the types HEADER_INIT_INDEX, HEADER_INIT_INDEX + 1, ... */
    private static final int HEADER_INIT_INDEX = 10002;

    private final List<View> mHeaderViews = new ArrayList<>();
    private ArrowRefreshHeader mRefreshHeader;
    private LoadingMoreFooter mFootView;
    private WrapAdapter mWrapAdapter;
    private LoadingListener mLoadingListener;
    private boolean mPullRefreshEnabled = true;
    private boolean mLoadingMoreEnabled = true;
    private boolean mIsLoadingData;
    private boolean mIsNoMore;
    private float mLastY = -1;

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
        mFootView.setVisibility(GONE);
    }

    // ------------------------------------------------------------------ settings

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        notifyWrapper();
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        mLoadingMoreEnabled = enabled;
        if (!enabled) {
            mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
        notifyWrapper();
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

    public ArrowRefreshHeader getDefaultRefreshHeaderView() {
        return mRefreshHeader;
    }

    public LoadingMoreFooter getDefaultFootView() {
        return mFootView;
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
        notifyWrapper();
    }

    private void notifyWrapper() {
        if (mWrapAdapter != null) {
            mWrapAdapter.notifyDataSetChanged();
        }
    }

    // ------------------------------------------------------------------ states

    /** Shows the header refreshing and asks the listener for fresh data. */
    public void refresh() {
        if (mPullRefreshEnabled && mLoadingListener != null) {
            mRefreshHeader.setState(ArrowRefreshHeader.STATE_REFRESHING);
            mLoadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        setNoMore(false);
    }

    public void loadMoreComplete() {
        mIsLoadingData = false;
        mFootView.setState(mIsNoMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        mIsLoadingData = false;
        mIsNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    // ------------------------------------------------------------------ adapter

    @Override
    public void setAdapter(Adapter adapter) {
        mWrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (mWrapAdapter != null && layout instanceof GridLayoutManager) {
            mWrapAdapter.useFullSpanForFixedRows((GridLayoutManager) layout);
        }
    }

    private int headersCount() {
        return mHeaderViews.size() + (mPullRefreshEnabled ? 1 : 0);
    }

    // ------------------------------------------------------------------ load more

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || mIsLoadingData
                || !mLoadingMoreEnabled || mIsNoMore || mWrapAdapter == null) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        int lastVisible = lastVisiblePosition(layoutManager);
        if (lastVisible < 0) {
            return;
        }
        int total = layoutManager.getItemCount();
        // Only when the list is longer than the screen and its last row is reached.
        if (layoutManager.getChildCount() > 0 && lastVisible >= total - 1
                && total > layoutManager.getChildCount()
                && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
            mIsLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        return -1;
    }

    // ------------------------------------------------------------------ pull to refresh

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                if (isOnTop() && mPullRefreshEnabled
                        && mRefreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                    mRefreshHeader.onMove(deltaY / DRAG_RATE);
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                mLastY = -1;
                if (isOnTop() && mPullRefreshEnabled
                        && mRefreshHeader.releaseAction() && mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** The refresh header row is attached, i.e. the list shows its very top. */
    private boolean isOnTop() {
        ViewParent parent = mRefreshHeader.getParent();
        return parent != null && !canScrollVertically(-1);
    }

    // ------------------------------------------------------------------ wrapping

    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter mAdapter;

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            mAdapter = adapter;
            adapter.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    notifyItemRangeChanged(positionStart + headersCount(), itemCount);
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                    notifyItemRangeChanged(positionStart + headersCount(), itemCount, payload);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart + headersCount(), itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart + headersCount(), itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyItemMoved(fromPosition + headersCount(), toPosition + headersCount());
                }
            });
        }

        boolean isRefreshHeader(int position) {
            return mPullRefreshEnabled && position == 0;
        }

        boolean isHeader(int position) {
            return position >= 0 && position < headersCount();
        }

        boolean isFooter(int position) {
            return mLoadingMoreEnabled && position == getItemCount() - 1;
        }

        void useFullSpanForFixedRows(GridLayoutManager manager) {
            GridLayoutManager.SpanSizeLookup original = manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isHeader(position) || isFooter(position)) {
                        return manager.getSpanCount();
                    }
                    return original == null ? 1 : original.getSpanSize(position - headersCount());
                }
            });
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                useFullSpanForFixedRows((GridLayoutManager) recyclerView.getLayoutManager());
            }
            mAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            mAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new FixedViewHolder(detach(mRefreshHeader));
            } else if (viewType >= HEADER_INIT_INDEX && viewType < HEADER_INIT_INDEX + mHeaderViews.size()) {
                return new FixedViewHolder(detach(mHeaderViews.get(viewType - HEADER_INIT_INDEX)));
            } else if (viewType == TYPE_FOOTER) {
                return new FixedViewHolder(detach(mFootView));
            }
            return mAdapter.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isHeader(position) || isFooter(position)) {
                if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
                }
                return;
            }
            mAdapter.onBindViewHolder(holder, position - headersCount());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isHeader(position) || isFooter(position) || payloads.isEmpty()) {
                onBindViewHolder(holder, position);
                return;
            }
            mAdapter.onBindViewHolder(holder, position - headersCount(), payloads);
        }

        @Override
        public int getItemCount() {
            return headersCount() + mAdapter.getItemCount() + (mLoadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isHeader(position)) {
                return HEADER_INIT_INDEX + position - (mPullRefreshEnabled ? 1 : 0);
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return mAdapter.getItemViewType(position - headersCount());
        }

        @Override
        public long getItemId(int position) {
            if (isHeader(position) || isFooter(position)) {
                return NO_ID;
            }
            return mAdapter.getItemId(position - headersCount());
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof FixedViewHolder)) {
                mAdapter.onViewDetachedFromWindow(holder);
            }
        }
    }

    private static class FixedViewHolder extends ViewHolder {
        FixedViewHolder(View itemView) {
            super(itemView);
            if (itemView.getLayoutParams() == null) {
                itemView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }
}
