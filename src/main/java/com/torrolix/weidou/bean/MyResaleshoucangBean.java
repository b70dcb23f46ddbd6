package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class MyResaleshoucangBean implements Serializable {
    private List<SecondhandListBean> secondhandList;

    public List<SecondhandListBean> getSecondhandList() {
        return secondhandList;
    }
}
