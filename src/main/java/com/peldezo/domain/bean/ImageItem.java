package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One image of a deal ("imgs"): its URL and whether it is the cover (cover = 1).
 */
public class ImageItem {

    @SerializedName("url")
    private String mUrl;

    @SerializedName("cover")
    private int mCover;

    public String getUrl() {
        return mUrl;
    }

    public int getCover() {
        return mCover;
    }
}
