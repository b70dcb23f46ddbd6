/*
 * Holds one treasure entry of a search result, read only through getters. Gson fills creator from
 * the nested JSON object under that key.
 */
package com.torrolix.weidou.bean;

import com.torrolix.weidou.adapter.search.CreateBean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SearchTreasureBean implements Serializable {
    private String title;
    private int type;
    private String description;
    /**
     * Stays null when the JSON has no creator object.
     */
    private CreateBean creator;
    private int commentCount;
    private String coverImageUrl;
    private int id;
    /**
     * When these keys are absent, both stay 0, so a ratio taken from them must guard against
     * division by zero.
     */
    private int height;
    private int width;

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public CreateBean getCreator() {
        return creator;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getId() {
        return id;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
