/*
 * Pairs a title with a url string as Gson reads them from the title and url keys.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class LinkBean {

    @SerializedName("title")
    private String mTitle;

    @SerializedName("url")
    private String mUrl;

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }
}
