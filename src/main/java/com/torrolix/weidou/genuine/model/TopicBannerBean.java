/*
 * Holds a topic banner's id, title and cover image address as mutable fields with plain accessors.
 * It does no parsing or checks itself.
 */
package com.torrolix.weidou.genuine.model;

/**
 * A topic banner entry, parsed from JSON by its field names.
 */
public class TopicBannerBean {

    /**
     * Stays 0 until set, while title and the cover address stay null.
     */
    private int id;
    private String title;
    private String coverImageUrl;

    public TopicBannerBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
