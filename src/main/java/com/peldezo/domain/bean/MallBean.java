/*
 * Maps a mall entry read by Gson: an int id, a display name and a logo string; missing keys leave
 * 0 or null.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class MallBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("logo")
    private String mLogo;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getLogo() {
        return mLogo;
    }
}
