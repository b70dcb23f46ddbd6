package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class AIChannelInfo implements Serializable {
    private int favoCount;
    private List<AIInfo> aiInfoList;
    private int batchVersion;
    private List<Integer> batchNumbers;

    public int getFavoCount() {
        return favoCount;
    }

    public List<AIInfo> getAiInfoList() {
        return aiInfoList;
    }

    public int getBatchVersion() {
        return batchVersion;
    }

    public List<Integer> getBatchNumbers() {
        return batchNumbers;
    }
}
