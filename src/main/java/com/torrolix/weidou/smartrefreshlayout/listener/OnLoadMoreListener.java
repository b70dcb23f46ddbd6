package com.torrolix.weidou.smartrefreshlayout.listener;

import androidx.annotation.NonNull;

import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;

/** Called when the footer was pulled up far enough, or the list reached its end by itself. */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
