// Small stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh): what a header or footer view is told.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {

    View getView();

    /** Refreshing or loading has started; the view is fully shown. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Refreshing or loading has ended. */
    void onFinish(RefreshLayout layout, boolean success);
}
