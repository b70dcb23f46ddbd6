/*
 * Optionally carries a long id; the no-argument constructor leaves it at 0.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class TreasureRefreshEvent {
    private long mId;

    public TreasureRefreshEvent() {
    }

    public TreasureRefreshEvent(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }
}
