/*
 * Optionally carries a long id; when built with the no-argument constructor, getId returns 0.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class SecondhandRefreshNewEvent {
    private long mId;

    public SecondhandRefreshNewEvent() {
    }

    public SecondhandRefreshNewEvent(long id) {
        mId = id;
    }

    public long getId() {
        return mId;
    }
}
