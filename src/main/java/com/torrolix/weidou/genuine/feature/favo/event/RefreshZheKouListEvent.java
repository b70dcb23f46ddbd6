package com.torrolix.weidou.genuine.feature.favo.event;

/**
 * Posted sticky with the name of the discount tab that should reload.
 */
public class RefreshZheKouListEvent {
    private String mType;

    public RefreshZheKouListEvent(String type) {
        mType = type;
    }

    public String getType() {
        return mType;
    }
}
