/*
 * Maps one label read by Gson: a numeric id, a name, and a color kept as the raw string from the
 * JSON without being parsed.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class LabelBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("color")
    private String mColor;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getColor() {
        return mColor;
    }
}
