/*
 * Maps one info search hit read by Gson, with brand, prices, counts and an end time; every field
 * is read-only once parsed.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class SearchInfoBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("brandLogoUrl")
    private String mBrandLogoUrl;

    @SerializedName("brandName")
    private String mBrandName;

    /**
     * color is kept as the raw string from the JSON.
     */
    @SerializedName("color")
    private String mColor;

    @SerializedName("commentCount")
    private int mCommentCount;

    /**
     * Both prices stay strings, so showing a saving needs each parsed to a number first, with a
     * guard for text that is not numeric.
     */
    @SerializedName("discountPrice")
    private String mDiscountPrice;

    /**
     * A raw long with no unit applied; it is 0 when the key is missing.
     */
    @SerializedName("endTime")
    private long mEndTime;

    @SerializedName("likeCount")
    private int mLikeCount;

    @SerializedName("originalPrice")
    private String mOriginalPrice;

    /**
     * Kept as a plain int; this class defines no names for its values.
     */
    @SerializedName("rabbitType")
    private int mRabbitType;

    @SerializedName("subjectName")
    private String mSubjectName;

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getBrandLogoUrl() {
        return mBrandLogoUrl;
    }

    public String getBrandName() {
        return mBrandName;
    }

    public String getColor() {
        return mColor;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public String getDiscountPrice() {
        return mDiscountPrice;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public String getOriginalPrice() {
        return mOriginalPrice;
    }

    public int getRabbitType() {
        return mRabbitType;
    }

    public String getSubjectName() {
        return mSubjectName;
    }
}
