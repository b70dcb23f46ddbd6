/*
 * Holds only an int code and a msg string as Gson reads them, with no data field.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class SynopsisBean {

    @SerializedName("code")
    private int mCode;

    @SerializedName("msg")
    private String mMsg;

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }
}
