package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class MyHaoWuBean implements Serializable {
    private String treasureList;
    private String secondhandList;

    public String getTreasureList() {
        return treasureList;
    }

    public String getSecondhandList() {
        return secondhandList;
    }

    public static class TreasureListBean implements Serializable {
    }
}
