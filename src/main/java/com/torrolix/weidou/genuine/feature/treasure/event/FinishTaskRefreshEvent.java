package com.torrolix.weidou.genuine.feature.treasure.event;

/**
 * Asks the home screen to report a finished new-user task of the given type.
 */
public class FinishTaskRefreshEvent {
    private int mType;

    public FinishTaskRefreshEvent(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }
}
