package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class MyHaowushoucangBean implements Serializable {
    private String treasureList;

    public String getTreasureList() {
        return treasureList;
    }

    public static class TreasureListBean implements Serializable {
    }
}
