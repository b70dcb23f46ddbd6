package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class AIChannelInfo implements Serializable {
    private String favoCount;
    private List<AIInfo> aiInfoList;
    private String batchVersion;
    private List<String> batchNumbers;

    public String getFavoCount() {
        return favoCount;
    }

    public List<AIInfo> getAiInfoList() {
        return aiInfoList;
    }

    public String getBatchVersion() {
        return batchVersion;
    }

    public List<String> getBatchNumbers() {
        return batchNumbers;
    }
}
