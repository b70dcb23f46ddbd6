package com.torrolix.weidou.activity.pickcountry;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class CityConventional implements Serializable {
    private String all;

    public String getAll() {
        return all;
    }
}
