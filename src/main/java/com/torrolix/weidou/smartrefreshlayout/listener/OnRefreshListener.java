package com.torrolix.weidou.smartrefreshlayout.listener;

import androidx.annotation.NonNull;

import com.torrolix.weidou.smartrefreshlayout.api.RefreshLayout;

/** Called when the user pulled the header far enough and let go. */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
