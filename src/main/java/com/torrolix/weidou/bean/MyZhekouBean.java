/*
 * Wraps a list of deal posts, each with id, brand logo, title, comment and like counts, an end
 * time, country, isAmz, type and a selection flag. Each post is Serializable and Parcelable, while
 * the wrapper is only Serializable, so single posts can be handed on in a Bundle or Intent. Only
 * the selection flag can be changed after parsing.
 */
package com.torrolix.weidou.bean;

import android.os.Parcel;
import android.os.Parcelable;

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

    public static class InfoListBean implements Serializable, Parcelable {
        private int id;
        private boolean selectStaues;
        private String brandLogoUrl;
        private String commentCount;
        private String likeCount;
        private String title;
        /**
         * Kept as a long and passed through the parcel unchanged; nothing here compares it to the
         * clock.
         */
        private long endTime;
        private int country;
        /**
         * An int flag, not a boolean, so callers compare it with a number.
         */
        private int isAmz;
        private int type;

        public InfoListBean() {
        }

        /**
         * Reads in writeToParcel's order: id, flag byte, four strings, the long end time, then
         * three ints; both sides must change together.
         */
        protected InfoListBean(Parcel in) {
            id = in.readInt();
            // One byte carries the flag: non-zero reads as true.
            selectStaues = in.readByte() != 0;
            brandLogoUrl = in.readString();
            commentCount = in.readString();
            likeCount = in.readString();
            title = in.readString();
            endTime = in.readLong();
            country = in.readInt();
            isAmz = in.readInt();
            type = in.readInt();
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeByte((byte) (selectStaues ? 1 : 0));
            dest.writeString(brandLogoUrl);
            dest.writeString(commentCount);
            dest.writeString(likeCount);
            dest.writeString(title);
            dest.writeLong(endTime);
            dest.writeInt(country);
            dest.writeInt(isAmz);
            dest.writeInt(type);
        }

        @Override
        public int describeContents() {
            // Zero, as no field holds a file descriptor.
            return 0;
        }

        /**
         * Static CREATOR Parcelable needs to rebuild posts and arrays of them.
         */
        public static final Creator<InfoListBean> CREATOR = new Creator<InfoListBean>() {
            @Override
            public InfoListBean createFromParcel(Parcel in) {
                return new InfoListBean(in);
            }

            @Override
            public InfoListBean[] newArray(int size) {
                return new InfoListBean[size];
            }
        };
    }
}
