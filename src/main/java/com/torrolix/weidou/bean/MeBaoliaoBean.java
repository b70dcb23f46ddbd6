package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class MeBaoliaoBean implements Serializable {
    private String infoList;

    public String getInfoList() {
        return infoList;
    }

    public static class InfoListBean implements Serializable {
    }
}
