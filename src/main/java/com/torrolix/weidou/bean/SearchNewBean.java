package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SearchNewBean implements Serializable {
    // Empty until a response fills them: the search screens clear and add to a fresh bean's lists.
    private List<SearchInfoBean> infoDTOList = new ArrayList<>();
    private List<SearchArticleBean> articleDTOList = new ArrayList<>();
    private List<SearchTreasureBean> treasureDTOList = new ArrayList<>();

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
