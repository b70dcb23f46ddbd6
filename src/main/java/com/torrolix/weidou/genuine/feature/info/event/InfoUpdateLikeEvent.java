/*
 * Holds an id and a count, both set once in the constructor and read back through getters; nothing
 * in the class changes them later.
 */
package com.torrolix.weidou.genuine.feature.info.event;

public class InfoUpdateLikeEvent {
    private int mId;
    private int mCount;

    public InfoUpdateLikeEvent(int id, int count) {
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
