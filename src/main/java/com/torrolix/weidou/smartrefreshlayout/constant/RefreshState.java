package com.torrolix.weidou.smartrefreshlayout.constant;

/** Where a refresh layout stands; headers and footers draw themselves from it. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
