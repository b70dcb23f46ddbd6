/*
 * Holds one article from a search result. It has getters but no setters, so its values come only
 * from deserialization, and a key missing from the JSON leaves null for the strings and 0 for the
 * numbers.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SearchArticleBean implements Serializable {
    private String coverImageUrl;
    private String title;
    private int commentCount;
    private int likeCount;
    /**
     * Gson reads this as a 32-bit int and fails the parse if the JSON value is not a whole number
     * in that range.
     */
    private int lastUpdatedTime;
    /**
     * Unlike the other search beans, the id here is text.
     */
    private String id;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public String getId() {
        return id;
    }
}
