package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class PublicSecondhandBean {

    @SerializedName("code")
    private int mCode;

    @SerializedName("data")
    private String mData;

    @SerializedName("msg")
    private String mMsg;

    public int getCode() {
        return mCode;
    }

    public String getData() {
        return mData;
    }

    public String getMsg() {
        return mMsg;
    }
}
