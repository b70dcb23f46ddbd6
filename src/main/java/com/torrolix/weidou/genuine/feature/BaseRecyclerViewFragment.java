/*
 * Base for paginated list fragments. It supplies the loading, retry, footer-loading and
 * footer-retry views that the pagination superclass asks for, each inflated from its own layout.
 * Subclasses also get an event logger and shared preferences through field injection.
 */
package com.torrolix.weidou.genuine.feature;

import android.view.LayoutInflater;
import android.view.View;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.event.EventLogger;
import com.peldezo.domain.content.ISharedPreferences;
import com.peldezo.pagination.PaginationRecyclerViewFragment;

import javax.inject.Inject;

public abstract class BaseRecyclerViewFragment extends PaginationRecyclerViewFragment {

    @Inject
    protected EventLogger mEventLogger;
    @Inject
    protected ISharedPreferences mSharedPreferences;

    @Override
    public View getLoadingView(LayoutInflater inflater) {
        // Inflating against mRootView with attachToRoot false gives the view layout params from
        // that parent without adding it, so the superclass still decides where the view goes.
        return inflater.inflate(R.layout.item_loading, mRootView, false);
    }

    @Override
    public View getRetryView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_error, mRootView, false);
    }

    @Override
    public View getFooterLoadingView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_loading_footer, mRootView, false);
    }

    @Override
    public View getFooterRetryView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_error_footer, mRootView, false);
    }
}
