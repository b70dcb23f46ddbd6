package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class MyHaowushoucangBean implements Serializable {
    private List<TreasureListBean> treasureList;

    public List<TreasureListBean> getTreasureList() {
        return treasureList;
    }

    public static class TreasureListBean implements Serializable {
        private boolean selectStaues;
        private int id;
        private String coverImageUrl;
        private String commentCount;
        private String likeCount;
        private String title;
        private int type;

        public boolean getSelectStaues() {
            return selectStaues;
        }

        public void setSelectStaues(boolean selectStaues) {
            this.selectStaues = selectStaues;
        }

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

        public int getType() {
            return type;
        }
    }
}
