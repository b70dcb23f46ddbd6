/*
 * Wraps two lists: treasure items, each read-only with id, cover image, title and comment and like
 * counts, and second-hand items of the separate SecondhandListBean type, which
 * MyResaleshoucangBean also holds. Either list is null when its key is absent, so callers check
 * both.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class MyHaoWuBean implements Serializable {
    private List<TreasureListBean> treasureList;
    private List<SecondhandListBean> secondhandList;

    public List<TreasureListBean> getTreasureList() {
        return treasureList;
    }

    public List<SecondhandListBean> getSecondhandList() {
        return secondhandList;
    }

    public static class TreasureListBean implements Serializable {
        private int id;
        private String coverImageUrl;
        /**
         * Counts stay strings and need parsing before any arithmetic.
         */
        private String commentCount;
        private String likeCount;
        private String title;

        public int getId() {
            return id;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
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
