package com.torrolix.weidou.genuine.feature.search.event;

/**
 * Pairs an item id with its new like count.
 */
public class SearchInfoLikeCountEvent {
    private int mId;
    private int mCount;

    public SearchInfoLikeCountEvent(int id, int count) {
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
