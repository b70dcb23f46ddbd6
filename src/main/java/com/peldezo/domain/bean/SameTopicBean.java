/*
 * Maps a topic summary read by Gson: an int id, a title and a cover image url, without the
 * treasure list that TopicBean carries.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class SameTopicBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("coverImageUrl")
    private String mCoverImageUrl;

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }
}
