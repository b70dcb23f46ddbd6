/*
 * Holds one product entry as Gson parses it, with read-only getters over package-private fields.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class SimpleProductBean {
    /**
     * These fields are package-private, so classes in this package can also set them directly.
     */
    @SerializedName("id")
    int mId;
    @SerializedName("type")
    int mType;
    @SerializedName("title")
    String mTitle;
    @SerializedName("imageUrl")
    String mImageUrl;
    @SerializedName("clickLink")
    String mClickLink;
    /**
     * Prices are boxed Doubles, so a missing priceOri or priceDisc key gives null rather than 0,
     * and unboxing a getter's result without a null check throws.
     */
    @SerializedName("priceOri")
    Double mPriceOri;
    @SerializedName("priceDisc")
    Double mPriceDisc;
    @SerializedName("category")
    String mCategory;
    @SerializedName("brandName")
    String mBrandName;

    public int getmId() {
        return mId;
    }

    public int getmType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getClickLink() {
        return mClickLink;
    }

    public Double getPriceOri() {
        return mPriceOri;
    }

    public Double getPriceDisc() {
        return mPriceDisc;
    }

    public String getCategory() {
        return mCategory;
    }

    public String getBrandName() {
        return mBrandName;
    }
}
