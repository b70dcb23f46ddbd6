/*
 * Wraps one boolean refresh flag, set in the constructor and changeable later through setRefresh.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class RefreshCouponListEvent {

    boolean isRefresh;

    public RefreshCouponListEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
