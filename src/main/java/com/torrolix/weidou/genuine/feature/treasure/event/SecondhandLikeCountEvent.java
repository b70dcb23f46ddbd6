/*
 * Pairs an int id, passed in as secondhandId, with an int count. Neither value can change after
 * construction.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class SecondhandLikeCountEvent {
    private int mId;
    private int mCount;

    public SecondhandLikeCountEvent(int secondhandId, int count) {
        mId = secondhandId;
        mCount = count;
    }

    public int getId() {
        return mId;
    }

    public int getCount() {
        return mCount;
    }
}
