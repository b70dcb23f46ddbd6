/*
 * Holds the reply to a secondhand post as Gson reads it: an int code, a message, and the int data
 * value the reply returns.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class PublicSecondhandBean {

    @SerializedName("code")
    private int mCode;

    @SerializedName("data")
    private int mData;

    @SerializedName("msg")
    private String mMsg;

    public int getCode() {
        return mCode;
    }

    public int getData() {
        return mData;
    }

    public String getMsg() {
        return mMsg;
    }
}
