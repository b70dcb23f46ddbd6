/*
 * Adapts a presenter's list into RecyclerView rows, reading the data, the more-pages flag and the
 * presenter's view directly from its fields. The item count is the data size plus one while the
 * footer is on, and every position at or past the data size is the footer, so subclasses create
 * and bind only data rows. The footer's content is chosen on each bind from the retry flag and the
 * presenter's state. The presenter reports row changes through the PaginationAdapterView methods,
 * which pass straight to the RecyclerView notifications.
 */
package com.peldezo.pagination;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * Shows the presenter's data set, followed, while paging is on, by one footer row that holds the
 * footer loading view (more pages to come), the footer retry view (the next page failed) or
 * nothing.
 */
public abstract class PaginationRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PaginationAdapterView {

    /** View type of the footer row. */
    protected static final int TYPE_FOOTER = -2;
    /** View type the base gives every data row. */
    protected static final int TYPE_ITEM = -3;

    protected AppCompatActivity mActivity;
    protected PaginationRecyclerViewPresenter mPresenter;
    /**
     * On by default, so a new adapter shows the footer row.
     */
    private boolean mFooterEnabled = true;
    private boolean mFooterRetry;
    /**
     * Both footer views are created once through the presenter's view and then reused on every
     * bind.
     */
    private View mFooterLoadingView;
    private View mFooterRetryView;

    public PaginationRecyclerViewAdapter(AppCompatActivity activity, PaginationRecyclerViewPresenter presenter) {
        mActivity = activity;
        mPresenter = presenter;
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The presenter's rows; changes made here show after a notify. */
    public ArrayList getDataSet() {
        return mPresenter.mDataSet;
    }

    @SuppressWarnings("unchecked")
    public T getItem(int position) {
        // The cast is unchecked, so a wrong element type fails with ClassCastException only where
        // the caller uses the item.
        return (T) mPresenter.mDataSet.get(position);
    }

    @SuppressWarnings("unchecked")
    public void setItem(int position, T item) {
        mPresenter.mDataSet.set(position, item);
    }

    /** Paging lists have the footer row; others show the data rows only. */
    public void setFooterEnabled(boolean enabled) {
        if (mFooterEnabled != enabled) {
            mFooterEnabled = enabled;
            // Adding or removing the footer changes the count, so the whole set is refreshed.
            notifyDataSetChanged();
        }
    }

    /** Whether the footer row offers a retry of the next page. */
    public void setFooterRetry(boolean retry) {
        if (mFooterRetry != retry) {
            mFooterRetry = retry;
            // The footer sits at the position equal to the data size; with 10 rows it is position
            // 10. Nothing is refreshed while the footer is off.
            if (mFooterEnabled) notifyItemChanged(mPresenter.mDataSet.size());
        }
    }

    @Override
    public int getItemCount() {
        return mPresenter.mDataSet.size() + (mFooterEnabled ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the footer; all data rows get TYPE_ITEM, which is the
        // view type createItemViewHolder receives.
        return position >= mPresenter.mDataSet.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer row is an empty frame whose content is set at bind time, so one holder
            // can show loading, retry or nothing.
            FrameLayout container = new FrameLayout(parent.getContext());
            RecyclerView.LayoutManager layoutManager = parent instanceof RecyclerView
                    ? ((RecyclerView) parent).getLayoutManager() : null;
            if (layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // In a staggered grid the footer spans all columns.
                lp.setFullSpan(true);
                container.setLayoutParams(lp);
            } else {
                container.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new FooterViewHolder(container);
        }
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        } else {
            bindItemViewHolder(holder, position);
        }
    }

    private void bindFooter(FooterViewHolder holder) {
        FrameLayout container = (FrameLayout) holder.itemView;
        // Cleared first, so a footer that switches from loading to retry does not show both.
        container.removeAllViews();
        View footer = null;
        // Retry wins over loading; loading shows only when more data is expected and at least one
        // row exists, so an empty list shows an empty footer.
        if (mFooterRetry) {
            footer = footerRetryView(container);
        } else if (mPresenter.mHasMoreData && !mPresenter.mDataSet.isEmpty()) {
            footer = footerLoadingView(container);
        }
        if (footer != null) {
            // The cached footer view may still be attached to an earlier holder's frame, and a
            // view can have only one parent, so it is detached first.
            if (footer.getParent() instanceof ViewGroup) {
                ((ViewGroup) footer.getParent()).removeView(footer);
            }
            container.addView(footer);
        }
    }

    private View footerLoadingView(ViewGroup parent) {
        // Without a presenter view there is no footer view and the row stays empty; creation is
        // tried again on the next bind.
        if (mFooterLoadingView == null && mPresenter.mView != null) {
            mFooterLoadingView = mPresenter.mView.getFooterLoadingView(LayoutInflater.from(parent.getContext()));
        }
        return mFooterLoadingView;
    }

    private View footerRetryView(ViewGroup parent) {
        if (mFooterRetryView == null && mPresenter.mView != null) {
            mFooterRetryView = mPresenter.mView.getFooterRetryView(LayoutInflater.from(parent.getContext()));
            if (mFooterRetryView != null) {
                // Tapping the retry view asks the presenter to retry.
                mFooterRetryView.setOnClickListener(v -> mPresenter.retry());
            }
        }
        return mFooterRetryView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The existing lookup is kept for data rows, so the footer takes the full span count,
            // e.g. 3 columns, while items keep their own spans. Only a grid that is set before the
            // adapter is attached gets this lookup.
            GridLayoutManager.SpanSizeLookup itemSpans = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_FOOTER
                            ? grid.getSpanCount() : itemSpans.getSpanSize(position);
                }
            });
        }
    }

    @Override
    public void notifyAdapterViewDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void notifyAdapterViewItemInserted(int position) {
        notifyItemInserted(position);
    }

    @Override
    public void notifyAdapterViewItemRemoved(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public void notifyAdapterViewItemChanged(int position) {
        notifyItemChanged(position);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
