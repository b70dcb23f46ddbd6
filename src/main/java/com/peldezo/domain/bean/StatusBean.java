/*
 * Holds a message count, the gzStatus int and a list of systemNotifIds as Gson reads them; the
 * list may be null when its key is absent.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StatusBean {

    @SerializedName("messageCount")
    private int mMessageCount;

    @SerializedName("gzStatus")
    private int mGzStatus;

    @SerializedName("systemNotifIds")
    private List<Integer> mSystemNotifIds;

    public int getMessageCount() {
        return mMessageCount;
    }

    public int getGzStatus() {
        return mGzStatus;
    }

    public List<Integer> getSystemNotifIds() {
        return mSystemNotifIds;
    }
}
