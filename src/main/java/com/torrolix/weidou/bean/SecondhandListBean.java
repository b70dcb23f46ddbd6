package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SecondhandListBean implements Serializable {
    private int id;
    private List<String> imageList;
    private String title;
    private String price;

    public int getId() {
        return id;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
