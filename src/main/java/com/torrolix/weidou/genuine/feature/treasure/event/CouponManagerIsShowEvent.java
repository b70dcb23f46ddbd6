/*
 * Holds a show-manager-button flag and an int type, both set only in the constructor and read back
 * through getters.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class CouponManagerIsShowEvent {

    boolean isShowManagerBtn;

    int type;

    public CouponManagerIsShowEvent(boolean isShowManagerBtn, int type) {
        this.isShowManagerBtn = isShowManagerBtn;
        this.type = type;
    }

    public boolean isShowManagerBtn() {
        return isShowManagerBtn;
    }

    public int getType() {
        return type;
    }
}
