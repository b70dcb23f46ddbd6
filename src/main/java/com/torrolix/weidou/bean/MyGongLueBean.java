/*
 * Wraps a list of articles, each with id, cover image, title, comment and like counts and a last
 * update time, plus a selection flag the app can change. The outer list is only Serializable,
 * while each article is also Parcelable, so single articles or lists of them can go into a Bundle
 * or Intent.
 */
package com.torrolix.weidou.bean;

import android.os.Parcel;
import android.os.Parcelable;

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

    public static class ArticleListBean implements Serializable, Parcelable {
        private int id;
        /**
         * The only field with a setter; the app flips it on a parsed item, and it travels in the
         * parcel with the rest.
         */
        private boolean selectStaues;
        private String coverImageUrl;
        private String commentCount;
        private String likeCount;
        private String title;
        private long lastUpdatedTime;

        public ArticleListBean() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them; both sides must change
         * together or later values shift.
         */
        protected ArticleListBean(Parcel in) {
            id = in.readInt();
            // The flag comes back from one byte: 1 means true, 0 false.
            selectStaues = in.readByte() != 0;
            coverImageUrl = in.readString();
            commentCount = in.readString();
            likeCount = in.readString();
            title = in.readString();
            lastUpdatedTime = in.readLong();
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeByte((byte) (selectStaues ? 1 : 0));
            dest.writeString(coverImageUrl);
            dest.writeString(commentCount);
            dest.writeString(likeCount);
            dest.writeString(title);
            dest.writeLong(lastUpdatedTime);
        }

        @Override
        public int describeContents() {
            // Zero: nothing here is a file descriptor.
            return 0;
        }

        /**
         * Static CREATOR that Parcelable needs to rebuild articles and arrays of them.
         */
        public static final Creator<ArticleListBean> CREATOR = new Creator<ArticleListBean>() {
            @Override
            public ArticleListBean createFromParcel(Parcel in) {
                return new ArticleListBean(in);
            }

            @Override
            public ArticleListBean[] newArray(int size) {
                return new ArticleListBean[size];
            }
        };
    }
}
