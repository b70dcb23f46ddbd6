package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SignBean implements Serializable {
    private String modelShow;
    private String img;
    private int count;

    public String getModelShow() {
        return modelShow;
    }

    public String getImg() {
        return img;
    }

    public int getCount() {
        return count;
    }
}
