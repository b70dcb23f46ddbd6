/*
 * Optionally carries a long id; the no-argument constructor leaves it at 0.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class SecondhandRefreshEvent {
    private long mId;

    public SecondhandRefreshEvent() {
    }

    public SecondhandRefreshEvent(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }
}
