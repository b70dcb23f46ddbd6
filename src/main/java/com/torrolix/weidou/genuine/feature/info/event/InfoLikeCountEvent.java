/*
 * Carries an id paired with a count as a value fixed at construction; the class has no setters, so
 * neither number changes afterwards.
 */
package com.torrolix.weidou.genuine.feature.info.event;

public class InfoLikeCountEvent {
    private int mId;
    private int mCount;

    public InfoLikeCountEvent(int id, int count) {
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
