/*
 * Holds one carousel slide as plain mutable state: an id, a title, an image URL, a link and a type
 * string. The values are set through setters after the no-argument constructor and read back
 * through getters, and nothing here checks or converts them.
 */
package com.torrolix.weidou.genuine.model;

/**
 * One slide of the info carousel.
 */
public class InfoCarouselModel {

    private int id;
    private String title;
    private String imageUrl;
    /**
     * The mapper fills this from the bean's click link.
     */
    private String link;
    private String type;

    public InfoCarouselModel() {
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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
