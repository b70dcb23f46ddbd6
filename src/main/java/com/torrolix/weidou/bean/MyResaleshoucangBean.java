package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class MyResaleshoucangBean implements Serializable {
    private String secondhandList;

    public String getSecondhandList() {
        return secondhandList;
    }
}
