package com.torrolix.weidou.genuine.feature.treasure.event;

/**
 * Result of the coupon payment page: 0 or 1 as the payment web page reported it.
 */
public class CouponPayStatusEvent {
    private int mStatus;

    public CouponPayStatusEvent(int status) {
        mStatus = status;
    }

    public int getStatus() {
        return mStatus;
    }
}
