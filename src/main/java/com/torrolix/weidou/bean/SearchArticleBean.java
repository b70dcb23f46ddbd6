package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class SearchArticleBean implements Serializable {
    private String coverImageUrl;
    private String title;
    private String commentCount;
    private String likeCount;
    private int lastUpdatedTime;
    private String id;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public int getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getId() {
        return id;
    }
}
