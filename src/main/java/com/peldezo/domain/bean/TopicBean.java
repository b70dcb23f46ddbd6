/*
 * Maps a topic read by Gson: id, title, description, cover, item and view counts, and its
 * treasures as TreasureBean entries.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("desc")
    private String mDesc;

    @SerializedName("coverImageUrl")
    private String mCoverImageUrl;

    /**
     * itemsCount is taken from the reply as sent, and nothing ties it to the size of the treasure
     * list.
     */
    @SerializedName("itemsCount")
    private int mItemsCount;

    @SerializedName("itemsViewCount")
    private int mItemsViewCount;

    /**
     * Null when treasureList is absent from the reply.
     */
    @SerializedName("treasureList")
    private List<TreasureBean> mTreasureBeans;

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    public int getItemsCount() {
        return mItemsCount;
    }

    public int getItemsViewCount() {
        return mItemsViewCount;
    }

    public List<TreasureBean> getTreasureBeans() {
        return mTreasureBeans;
    }
}
