// Small stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): the refresh layout as listeners see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore(boolean success);
}
