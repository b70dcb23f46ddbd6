package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class BlackList implements Serializable {
    private String name;
    private String uuid;
    private String img;

    public String getName() {
        return name;
    }

    public String getUuid() {
        return uuid;
    }

    public String getImg() {
        return img;
    }
}
