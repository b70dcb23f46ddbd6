/*
 * Holds a reply parsed by Gson: an int status code, a message and an int data value; keys absent
 * from the JSON leave 0 or null.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class JingYanInfoBean {

    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    @SerializedName("data")
    private int mData;

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public int getData() {
        return mData;
    }
}
