package com.torrolix.weidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class BannerListBean implements Serializable {
    private List<ListBean> topList;
    private List<ListBean> downList;

    public List<ListBean> getTopList() {
        return topList;
    }

    public List<ListBean> getDownList() {
        return downList;
    }

    public static class ListBean implements Serializable {
        private String link;
        private String imageUrl;

        public String getLink() {
            return link;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
