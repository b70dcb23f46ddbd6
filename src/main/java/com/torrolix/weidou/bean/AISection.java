package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class AISection implements Serializable {
    private String name;
    private List<String> aiCodeList;
    private List<HwZkBean> productList;
    private String link;

    public String getName() {
        return name;
    }

    public List<String> getAiCodeList() {
        return aiCodeList;
    }

    public List<HwZkBean> getProductList() {
        return productList;
    }

    public String getLink() {
        return link;
    }
}
