// Small stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): a view shown under the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
}
