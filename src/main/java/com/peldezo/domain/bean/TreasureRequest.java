/*
 * Holds the two lists a treasure reply may carry, treasures and topics, each parsed with its own
 * bean type; an absent key leaves that list null.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TreasureRequest {

    @SerializedName("treasureList")
    private List<TreasureBean> mTreasureBeans;

    @SerializedName("topicList")
    private List<TopicBean> mTopicBeans;

    public List<TreasureBean> getTreasureBeans() {
        return mTreasureBeans;
    }

    public List<TopicBean> getTopicBeans() {
        return mTopicBeans;
    }
}
