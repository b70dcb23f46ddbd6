/*
 * Holds a page of a user's treasures as Gson reads it: the list under "treasureList" and its two
 * counts. Only Gson sets the fields, so an absent key leaves the list null and a count at 0.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserTreasureRequest {

    @SerializedName("treasureList")
    private List<TreasureBean> mTreasureBeans;

    @SerializedName("treasureCount")
    private int mTreasureCount;

    @SerializedName("treasureViewCount")
    private int mTreasureViewCount;

    public List<TreasureBean> getTreasureBeans() {
        return mTreasureBeans;
    }

    public int getTreasureCount() {
        return mTreasureCount;
    }

    public int getTreasureViewCount() {
        return mTreasureViewCount;
    }
}
