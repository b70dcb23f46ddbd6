/*
 * Groups search results into three lists by key, reusing InfoBean, ArticleBean and TreasureBean;
 * any list absent from the reply comes back null rather than empty.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchBean {

    @SerializedName("infoList")
    private List<InfoBean> mInfoBeans;

    @SerializedName("articleList")
    private List<ArticleBean> mArticleBeans;

    @SerializedName("treasureList")
    private List<TreasureBean> mTreasureBeans;

    public List<InfoBean> getInfoBeans() {
        return mInfoBeans;
    }

    public List<ArticleBean> getArticleBeans() {
        return mArticleBeans;
    }

    public List<TreasureBean> getTreasureBeans() {
        return mTreasureBeans;
    }
}
