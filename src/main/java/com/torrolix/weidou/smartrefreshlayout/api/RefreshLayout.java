package com.torrolix.weidou.smartrefreshlayout.api;

import com.torrolix.weidou.smartrefreshlayout.listener.OnLoadMoreListener;
import com.torrolix.weidou.smartrefreshlayout.listener.OnRefreshListener;

/** Pull-down refresh and pull-up (or automatic) load-more around one content view. */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Loads more by itself when the content is scrolled to its end. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Also follows pulls that nested scrolling children pass up. */
    RefreshLayout setEnableNestedScroll(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(int delayed);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(int delayed);

    /** Ends the load and stops further loads until {@link #resetNoMoreData()}. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    boolean isRefreshing();

    boolean isLoading();
}
