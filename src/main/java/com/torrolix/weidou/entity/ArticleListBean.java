package com.torrolix.weidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class ArticleListBean implements Serializable {
    private int id;
    private BannerListBean listBeans;
    private List<ClassListBean> classBeans;

    public int getId() {
        return id;
    }

    public void setListBeans(BannerListBean listBeans) {
        this.listBeans = listBeans;
    }

    public void setClassBeans(List<ClassListBean> classBeans) {
        this.classBeans = classBeans;
    }
}
