package com.torrolix.weidou.genuine.feature.article.event;

/**
 * Pairs an item id with its new like count.
 */
public class ArticleUpdateLikeEvent {
    private int mId;
    private int mCount;

    public ArticleUpdateLikeEvent(int id, int count) {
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
