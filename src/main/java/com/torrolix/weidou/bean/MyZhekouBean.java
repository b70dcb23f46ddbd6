package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class MyZhekouBean implements Serializable {
    private List<InfoListBean> infoList;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public static class InfoListBean implements Serializable {
        private int id;
        private boolean selectStaues;
        private String brandLogoUrl;
        private String commentCount;
        private String likeCount;
        private String title;
        private long endTime;
        private int country;
        private int isAmz;
        private int type;

        public int getId() {
            return id;
        }

        public boolean getSelectStaues() {
            return selectStaues;
        }

        public void setSelectStaues(boolean selectStaues) {
            this.selectStaues = selectStaues;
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

        public long getEndTime() {
            return endTime;
        }

        public int getCountry() {
            return country;
        }

        public int getIsAmz() {
            return isAmz;
        }

        public int getType() {
            return type;
        }
    }
}
