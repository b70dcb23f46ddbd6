package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class MyGoldBean implements Serializable {
    private int id;
    private int coin;
    private String title;
    private String addTime;

    public int getId() {
        return id;
    }

    public int getCoin() {
        return coin;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }
}
