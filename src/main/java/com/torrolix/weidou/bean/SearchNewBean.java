package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SearchNewBean implements Serializable {
    private List<SearchInfoBean> infoDTOList;
    private List<SearchArticleBean> articleDTOList;
    private List<SearchTreasureBean> treasureDTOList;

    public List<SearchInfoBean> getInfoDTOList() {
        return infoDTOList;
    }

    public List<SearchArticleBean> getArticleDTOList() {
        return articleDTOList;
    }

    public List<SearchTreasureBean> getTreasureDTOList() {
        return treasureDTOList;
    }
}
