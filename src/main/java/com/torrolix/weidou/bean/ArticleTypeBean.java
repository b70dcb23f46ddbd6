package com.torrolix.weidou.bean;

import com.peldezo.domain.bean.ArticleBean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class ArticleTypeBean implements Serializable {
    private List<ArticleBean> articleList;

    public List<ArticleBean> getArticleList() {
        return articleList;
    }
}
