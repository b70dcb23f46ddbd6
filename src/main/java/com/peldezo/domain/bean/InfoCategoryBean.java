/*
 * A category read by Gson: a numeric id and a display name, with no setters.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class InfoCategoryBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
