/*
 * Holds one list entry from JSON: text fields, ints and a nested ArticleListBean. Missing int keys
 * read 0 and missing Strings read null.
 */
package com.torrolix.weidou.entity;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class InfoListBean implements Serializable {
    private int id;
    private ArticleListBean articleListBean;
    private String image;
    private String type;
    private int labelType;
    private String endTime;
    private String brand;
    private String title;
    private String info;
    private String postTime;
    private int fromType;

    public int getId() {
        return id;
    }

    public ArticleListBean getArticleListBean() {
        return articleListBean;
    }

    /**
     * The only setter, letting an ArticleListBean be attached after parsing. It stores the given
     * reference, so later edits to that bean show through here.
     */
    public void setArticleListBean(ArticleListBean articleListBean) {
        this.articleListBean = articleListBean;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getBrand() {
        return brand;
    }

    public String getTitle() {
        return title;
    }

    public String getInfo() {
        return info;
    }

    public String getPostTime() {
        return postTime;
    }

    public int getFromType() {
        return fromType;
    }
}
