/*
 * Wraps a list of saved treasure items, each with id, type, cover image, title, comment and like
 * counts and a selection flag. The outer type is only Serializable, but each item is also
 * Parcelable so it can be passed in a Bundle or Intent. Only the selection flag has a setter.
 */
package com.torrolix.weidou.bean;

import android.os.Parcel;
import android.os.Parcelable;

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

    public static class TreasureListBean implements Serializable, Parcelable {
        /**
         * Set by the app, not just by the server; it is written first in the parcel, so the read
         * side takes it first too.
         */
        private boolean selectStaues;
        private int id;
        private String coverImageUrl;
        private String commentCount;
        private String likeCount;
        private String title;
        private int type;

        public TreasureListBean() {
        }

        /**
         * Must read in writeToParcel's order: flag byte, id, four strings, then type; any change
         * on one side alone shifts the rest.
         */
        protected TreasureListBean(Parcel in) {
            // A non-zero byte means true.
            selectStaues = in.readByte() != 0;
            id = in.readInt();
            coverImageUrl = in.readString();
            commentCount = in.readString();
            likeCount = in.readString();
            title = in.readString();
            type = in.readInt();
        }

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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (selectStaues ? 1 : 0));
            dest.writeInt(id);
            dest.writeString(coverImageUrl);
            dest.writeString(commentCount);
            dest.writeString(likeCount);
            dest.writeString(title);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            // Zero, as no field is a file descriptor.
            return 0;
        }

        /**
         * Static CREATOR required by Parcelable to rebuild items and item arrays.
         */
        public static final Creator<TreasureListBean> CREATOR = new Creator<TreasureListBean>() {
            @Override
            public TreasureListBean createFromParcel(Parcel in) {
                return new TreasureListBean(in);
            }

            @Override
            public TreasureListBean[] newArray(int size) {
                return new TreasureListBean[size];
            }
        };
    }
}
