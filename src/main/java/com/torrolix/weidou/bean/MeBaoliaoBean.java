/*
 * Wraps one list of posts, each read-only once parsed, with an id, brand logo URL, title, and
 * comment and like counts.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class MeBaoliaoBean implements Serializable {
    private List<InfoListBean> infoList;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public static class InfoListBean implements Serializable {
        private int id;
        private String brandLogoUrl;
        /**
         * Counts are strings here, so callers show them as text and must parse them before any
         * arithmetic.
         */
        private String commentCount;
        private String likeCount;
        private String title;

        public int getId() {
            return id;
        }

        public String getBrandLogoUrl() {
            return brandLogoUrl;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getTitle() {
            return title;
        }
    }
}
