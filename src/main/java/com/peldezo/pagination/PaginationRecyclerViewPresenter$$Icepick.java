/*
 * Saves the base presenter's mHasMoreData into a Bundle under a key prefixed with this class's
 * name, and reads it back, deferring to the Injector.Object base for the rest. On restore, the
 * current value is the default, so a missing key leaves the field unchanged.
 */
package com.peldezo.pagination;

import android.os.Bundle;

import icepick.Injector;

/**
 * Saves and restores the base presenter's paging state, under this class's key prefix.
 */
public class PaginationRecyclerViewPresenter$$Icepick<T extends PaginationRecyclerViewPresenter>
        extends Injector.Object<T> {

    private static final String PREFIX = "com.peldezo.pagination.PaginationRecyclerViewPresenter$$Icepick.";

    @Override
    public void restore(T target, Bundle state) {
        if (state == null) return;
        target.mHasMoreData = state.getBoolean(PREFIX + "mHasMoreData", target.mHasMoreData);
        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        super.save(target, state);
        state.putBoolean(PREFIX + "mHasMoreData", target.mHasMoreData);
    }
}
