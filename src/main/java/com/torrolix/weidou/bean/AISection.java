package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class AISection implements Serializable {
    private String name;
    private String aiCodeList;
    private String productList;
    private String link;

    public String getName() {
        return name;
    }

    public String getAiCodeList() {
        return aiCodeList;
    }

    public String getProductList() {
        return productList;
    }

    public String getLink() {
        return link;
    }
}
