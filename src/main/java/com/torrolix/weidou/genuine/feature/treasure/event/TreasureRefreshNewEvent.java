/*
 * Optionally carries a long id; the no-argument constructor leaves it at 0.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class TreasureRefreshNewEvent {
    private long mId;

    public TreasureRefreshNewEvent() {
    }

    public TreasureRefreshNewEvent(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }
}
