/*
 * Carries the result of a like call as Gson reads it: a status code, a message, and the like count
 * exactly as the reply reports it, which this object never computes itself.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class LikeBean {

    @SerializedName("code")
    private int mCode;

    @SerializedName("likeCount")
    private int mLikeCount;

    @SerializedName("msg")
    private String mMsg;

    public int getCode() {
        return mCode;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public String getMsg() {
        return mMsg;
    }
}
