/*
 * A product card read by Gson, with an id, title, image, click link and both prices. It has no
 * setters.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class InfoProductBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("imageUrl")
    private String mImageUrl;

    @SerializedName("clickLink")
    private String mClickLink;

    /**
     * Both prices are kept as the server's strings, not as numbers. They are shown as sent, and
     * any arithmetic needs parsing first.
     */
    @SerializedName("price")
    private String mPrice;

    @SerializedName("originalPrice")
    private String mOriginalPrice;

    public int getId() {
        return mId;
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

    public String getPrice() {
        return mPrice;
    }

    public String getOriginalPrice() {
        return mOriginalPrice;
    }
}
