package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class SearchNewBean implements Serializable {
    private List<String> infoDTOList;
    private List<String> articleDTOList;
    private List<String> treasureDTOList;

    public List<String> getInfoDTOList() {
        return infoDTOList;
    }

    public List<String> getArticleDTOList() {
        return articleDTOList;
    }

    public List<String> getTreasureDTOList() {
        return treasureDTOList;
    }
}
