/*
 * Holds one topic category: its name and the topics in it, each read through getters with no
 * setters.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class TopicMainNewBean implements Serializable {
    private String cateName;
    /**
     * Null when the topicList key is missing.
     */
    private List<TopicListBean> topicList;

    public String getCateName() {
        return cateName;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public static class TopicListBean implements Serializable {
        private String coverImageUrl;
        private String title;
        /**
         * These are two separate counts from the server. Nothing in this class relates one to the
         * other.
         */
        private int itemsViewCount;
        private int itemsCount;
        private int id;

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getItemsViewCount() {
            return itemsViewCount;
        }

        public int getItemsCount() {
            return itemsCount;
        }

        public int getId() {
            return id;
        }
    }
}
