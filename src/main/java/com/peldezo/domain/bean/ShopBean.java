/*
 * Maps one shop entry read by Gson: id, title, cover image, intro, a click link, and like and
 * comment counts.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class ShopBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("coverImageUrl")
    private String mCoverImageUrl;

    @SerializedName("intro")
    private String mIntro;

    @SerializedName("clickLink")
    private String mClickLink;

    /**
     * There is no setter, so the count stays as parsed even after a like is recorded in
     * MeUserBean's shop like ids.
     */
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

    public String getIntro() {
        return mIntro;
    }

    public String getClickLink() {
        return mClickLink;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public int getCommentCount() {
        return mCommentCount;
    }
}
