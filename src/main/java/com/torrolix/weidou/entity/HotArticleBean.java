package com.torrolix.weidou.entity;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class HotArticleBean implements Serializable {
    private String id;
    private String image;
    private String title;
    private String date;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }
}
