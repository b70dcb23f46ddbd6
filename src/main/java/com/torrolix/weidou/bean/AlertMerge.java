package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class AlertMerge implements Serializable {
    private List<String> imgList;
    private int shakeCount;
    private int giveCount;
    private String beadCount;

    public List<String> getImgList() {
        return imgList;
    }

    public int getShakeCount() {
        return shakeCount;
    }

    public int getGiveCount() {
        return giveCount;
    }

    public String getBeadCount() {
        return beadCount;
    }
}
