package com.torrolix.weidou.smartrefreshlayout.api;

import android.view.View;

import com.torrolix.weidou.smartrefreshlayout.constant.RefreshState;

/** What headers and footers share: their view and how they follow the pull. */
public interface RefreshInternal {

    View getView();

    /**
     * The pull moved.
     *
     * @param percent offset divided by the view's height (1 means "far enough to trigger")
     * @param offset  pixels pulled
     */
    void onMoving(float percent, int offset);

    void onStateChanged(RefreshState newState);
}
