package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class MyGongLueBean implements Serializable {
    private List<ArticleListBean> articleList;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    public static class ArticleListBean implements Serializable {
        private int id;
        private boolean selectStaues;
        private String coverImageUrl;
        private String commentCount;
        private String likeCount;
        private String title;
        private long lastUpdatedTime;

        public int getId() {
            return id;
        }

        public boolean getSelectStaues() {
            return selectStaues;
        }

        public void setSelectStaues(boolean selectStaues) {
            this.selectStaues = selectStaues;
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

        public long getLastUpdatedTime() {
            return lastUpdatedTime;
        }
    }
}
