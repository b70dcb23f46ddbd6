package com.torrolix.weidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys. The banner and the category
 * list are not in the JSON: the list screens set them when they put the article into the feed.
 */
public class ArticleListBean implements Serializable {
    private int id;
    private String image;
    private String title;
    private String date;
    private String type;
    private BannerListBean listBeans;
    private List<ClassListBean> classBeans;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public BannerListBean getListBeans() {
        return listBeans;
    }

    public void setListBeans(BannerListBean listBeans) {
        this.listBeans = listBeans;
    }

    public List<ClassListBean> getClassBeans() {
        return classBeans;
    }

    public void setClassBeans(List<ClassListBean> classBeans) {
        this.classBeans = classBeans;
    }
}
