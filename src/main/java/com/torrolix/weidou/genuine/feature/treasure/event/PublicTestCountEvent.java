/*
 * Holds an id, a count and a string type. The constructor's first argument is named topicId, and
 * getId returns it. No setters exist, so the values stay as constructed.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

public class PublicTestCountEvent {
    private int mId;
    private int mCount;
    private String mType;

    public PublicTestCountEvent(int topicId, int count, String type) {
        mId = topicId;
        mCount = count;
        mType = type;
    }

    public int getId() {
        return mId;
    }

    public int getCount() {
        return mCount;
    }

    public String getType() { return mType; }
}
