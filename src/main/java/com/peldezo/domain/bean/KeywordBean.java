/*
 * Maps one keyword entry that Gson reads from the keys id, keyword and type; type arrives as a
 * string rather than a number, so compare it as text.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class KeywordBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("keyword")
    private String mKeyword;

    @SerializedName("type")
    private String mType;

    public int getId() {
        return mId;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public String getType() {
        return mType;
    }
}
