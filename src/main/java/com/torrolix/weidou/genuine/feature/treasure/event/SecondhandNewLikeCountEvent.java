/*
 * Pairs an int id with an int count. The constructor names the id treasureId, and neither value
 * changes after construction.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class SecondhandNewLikeCountEvent {
    private int mId;
    private int mCount;

    public SecondhandNewLikeCountEvent(int treasureId, int count) {
        mId = treasureId;
        mCount = count;
    }

    public int getId() {
        return mId;
    }

    public int getCount() {
        return mCount;
    }
}
