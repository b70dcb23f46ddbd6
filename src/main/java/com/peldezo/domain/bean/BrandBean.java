/*
 * A brand read by Gson, with an id, a display name and a logo string. It has no setters, so its
 * values come only from parsing.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class BrandBean {

    @SerializedName("id")
    private long mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("logo")
    private String mLogo;

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getLogo() {
        return mLogo;
    }
}
