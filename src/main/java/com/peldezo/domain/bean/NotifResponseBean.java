/*
 * Holds an int code and a response string as Gson reads them; it uses the same two keys as
 * ResponseBean.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class NotifResponseBean {

    @SerializedName("code")
    private int mCode;

    @SerializedName("response")
    private String mResponse;

    public int getCode() {
        return mCode;
    }

    public String getResponse() {
        return mResponse;
    }
}
