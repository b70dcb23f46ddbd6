package com.peldezo.pagination;

import android.view.LayoutInflater;
import android.view.View;

/**
 * What a {@link PaginationRecyclerViewPresenter} drives: the list screen's loading, retry and
 * empty states, its swipe refresh and the views of the list footer.
 */
public interface PaginationView {

    void showLoading();

    void hideLoading();

    /** Shows the full-screen retry view for an empty list, or the footer retry row otherwise. */
    void showRetry();

    void hideRetry();

    void showEmpty();

    void hideEmpty();

    void showSwipeRefresh();

    void enableSwipeRefresh(boolean enabled);

    View getFooterLoadingView(LayoutInflater inflater);

    View getFooterRetryView(LayoutInflater inflater);
}
