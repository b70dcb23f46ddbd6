/*
 * Pairs an int id, passed in as treasureId, with an int count. Neither value can change after
 * construction.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class TreasureLikeCountEvent {
    private int mId;
    private int mCount;

    public TreasureLikeCountEvent(int treasureId, int count) {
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
