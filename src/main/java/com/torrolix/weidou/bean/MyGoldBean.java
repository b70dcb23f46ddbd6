package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class MyGoldBean implements Serializable {
    private int id;

    public int getId() {
        return id;
    }
}
