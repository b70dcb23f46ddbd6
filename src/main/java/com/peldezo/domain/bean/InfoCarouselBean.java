/*
 * A carousel entry read by Gson, with an id, title, image URL, click link and type string. Unlike
 * the other beans, its title, image and link can be replaced after parsing.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class InfoCarouselBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("imageUrl")
    private String mImageUrl;

    @SerializedName("clickLink")
    private String mClickLink;

    /**
     * The type is kept as a raw string; this class does not interpret it.
     */
    @SerializedName("type")
    private String mType;

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public String getClickLink() {
        return mClickLink;
    }

    public void setClickLink(String clickLink) {
        this.mClickLink = clickLink;
    }

    public String getType() {
        return mType;
    }
}
