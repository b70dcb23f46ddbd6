package com.torrolix.weidou.entity;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class ClassListBean implements Serializable {
    private String name;
    private int id;
    private String imageUrl;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
