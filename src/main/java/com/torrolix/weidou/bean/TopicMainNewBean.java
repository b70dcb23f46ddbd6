package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class TopicMainNewBean implements Serializable {
    private String cateName;
    private String topicList;

    public String getCateName() {
        return cateName;
    }

    public String getTopicList() {
        return topicList;
    }

    public static class TopicListBean implements Serializable {
    }
}
