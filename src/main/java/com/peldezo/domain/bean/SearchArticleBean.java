/*
 * Maps one article search hit read by Gson: id, title, cover, last update time, and like and
 * comment counts, all read-only after parsing.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class SearchArticleBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("coverImageUrl")
    private String mCoverImageUrl;

    /**
     * A raw long that reads as 0 when missing from the JSON, so a zero may mean the value was not
     * sent rather than a real time.
     */
    @SerializedName("lastUpdatedTime")
    private long mLastUpdatedTime;

    @SerializedName("likeCount")
    private int mLikeCount;

    @SerializedName("commentCount")
    private int mCommentCount;

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public int getCommentCount() {
        return mCommentCount;
    }
}
