/*
 * Maps one system message read by Gson: id, title, intro, content, image and publish time. It also
 * holds a read status that, unlike the other fields, can be changed after parsing.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class SystemMessageBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("intro")
    private String mIntro;

    @SerializedName("content")
    private String mContent;

    @SerializedName("imageUrl")
    private String mImageUrl;

    @SerializedName("publishTime")
    private long mPublishTime;

    @SerializedName("readStatus")
    private int mReadStatus;

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getIntro() {
        return mIntro;
    }

    public String getContent() {
        return mContent;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public long getPublishTime() {
        return mPublishTime;
    }

    public int getReadStatus() {
        return mReadStatus;
    }

    /**
     * Only this in-memory object changes. Nothing here sends the new status anywhere, so other
     * copies of the message keep their old value.
     */
    public void setReadStatus(int readStatus) {
        this.mReadStatus = readStatus;
    }
}
