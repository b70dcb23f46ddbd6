package com.torrolix.weidou.genuine.feature.search.event;

/**
 * Pairs an item id with its new like count.
 */
public class SearchTreasureLikeCountEvent {
    private int mId;
    private int mCount;

    public SearchTreasureLikeCountEvent(int id, int count) {
        mId = id;
        mCount = count;
    }

    public int getId() {
        return mId;
    }

    public int getCount() {
        return mCount;
    }
}
