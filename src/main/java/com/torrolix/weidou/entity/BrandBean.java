package com.torrolix.weidou.entity;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class BrandBean implements Serializable {
    private String id;
    private String title;
    private String image;
    private int favorite;
    private int deal_favorite;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getFavorite() {
        return favorite;
    }

    public int getDeal_favorite() {
        return deal_favorite;
    }
}
