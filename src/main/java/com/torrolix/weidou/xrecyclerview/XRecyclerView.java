package com.torrolix.weidou.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The in-app name of the pull-to-refresh list; the list itself is
 * {@link com.peldezo.xrecyclerview.XRecyclerView}. This name adds {@link #setNoMore}: once the
 * last page has come, reaching the end of the list no longer asks for more.
 */
public class XRecyclerView extends com.peldezo.xrecyclerview.XRecyclerView {

    private boolean mIsNoMore;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoMore(boolean noMore) {
        mIsNoMore = noMore;
        loadMoreComplete();
    }

    /** A refresh starts the paging over, so more pages may come again. */
    @Override
    public void refreshComplete() {
        super.refreshComplete();
        mIsNoMore = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        // RecyclerView's own method does nothing; the parent's version is the load-more check.
        if (!mIsNoMore) {
            super.onScrollStateChanged(state);
        }
    }
}
