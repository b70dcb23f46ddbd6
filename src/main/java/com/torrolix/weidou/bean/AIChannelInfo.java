package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class AIChannelInfo implements Serializable {
    private String favoCount;
    private List<AiInfoListBean> aiInfoList;
    private String batchVersion;
    private List<String> batchNumbers;

    public String getFavoCount() {
        return favoCount;
    }

    public List<AiInfoListBean> getAiInfoList() {
        return aiInfoList;
    }

    public String getBatchVersion() {
        return batchVersion;
    }

    public List<String> getBatchNumbers() {
        return batchNumbers;
    }

    public static class AiInfoListBean implements Serializable {
    }
}
