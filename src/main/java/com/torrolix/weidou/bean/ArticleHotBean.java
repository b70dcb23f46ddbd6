package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class ArticleHotBean implements Serializable {
    private String coverImageUrl;
    private String title;
    private int viewCount;
    private int id;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public int getViewCount() {
        return viewCount;
    }

    public int getId() {
        return id;
    }
}
