/*
 * Gson fills the outer envelope and nests the listing under data as SecondhandBeanBean, the same
 * type SecondhandRequest reuses for its list. Because the code field is a String here, while the
 * other envelopes use an int, status checks must compare it as text.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A secondhand listing as the detail call returns it: a status code, a message (the removal
 * message when the listing is gone) and the listing itself under data.
 */
public class SecondhandBean {

    /**
     * Typed as String, so comparing it with == or against an int literal will not work; compare it
     * with equals.
     */
    @SerializedName("code")
    private String mCode;

    @SerializedName("msg")
    private String mMsg;

    /**
     * Null whenever the reply has no data key, so check it before reading the listing.
     */
    @SerializedName("data")
    private SecondhandBeanBean mData;

    public String getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public SecondhandBeanBean getData() {
        return mData;
    }

    /**
     * All listing fields are read-only after parsing. SecondhandBean and SecondhandRequest both
     * use this type, so a key changed here affects both.
     */
    public static class SecondhandBeanBean {

        @SerializedName("id")
        private int mId;

        @SerializedName("title")
        private String mTitle;

        @SerializedName("desc")
        private String mDesc;

        /**
         * Price is a string, as in RecoProductBean, so any arithmetic needs parsing first.
         */
        @SerializedName("price")
        private String mPrice;

        @SerializedName("city")
        private String mCity;

        /**
         * country is an int while city is a string; nothing here maps the int to a name.
         */
        @SerializedName("country")
        private int mCountry;

        /**
         * handDeliver and mail are ints rather than booleans, and this class does not define what
         * each value means.
         */
        @SerializedName("handDeliver")
        private int mHandDeliver;

        @SerializedName("mail")
        private int mMail;

        /**
         * phone, wechat and email are raw strings, and each is null when its key is absent.
         */
        @SerializedName("phone")
        private String mPhone;

        @SerializedName("wechat")
        private String mWechat;

        @SerializedName("email")
        private String mEmail;

        /**
         * status is an int with no named values in this class.
         */
        @SerializedName("status")
        private int mStatus;

        /**
         * Both times are raw longs, and a key missing from the JSON reads as 0.
         */
        @SerializedName("publishTime")
        private long mPublishTime;

        @SerializedName("updateTime")
        private long mUpdateTime;

        @SerializedName("viewCount")
        private int mViewCount;

        @SerializedName("commentCount")
        private int mCommentCount;

        @SerializedName("favoCount")
        private int mFavoCount;

        /**
         * The four string lists may be null rather than empty when their keys are missing. The
         * three choice lists hold plain strings here, not the TypeItem objects used in
         * SecondhandGetTypeBean.
         */
        @SerializedName("imageList")
        private List<String> mImageList;

        @SerializedName("typeList")
        private List<String> mTypeList;

        @SerializedName("degreeList")
        private List<String> mDegreeList;

        @SerializedName("otherList")
        private List<String> mOtherList;

        /**
         * creator is parsed with UserBean's mapping and is null if absent.
         */
        @SerializedName("creator")
        private UserBean mCreator;

        /**
         * Each comment is parsed with CommentBean's mapping. The list holds only what the reply
         * sent, and nothing ties its size to commentCount.
         */
        @SerializedName("recentCommentList")
        private List<CommentBean> mRecentCommentList;

        public int getId() {
            return mId;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getDesc() {
            return mDesc;
        }

        public String getPrice() {
            return mPrice;
        }

        public String getCity() {
            return mCity;
        }

        public int getCountry() {
            return mCountry;
        }

        public int getHandDeliver() {
            return mHandDeliver;
        }

        public int getMail() {
            return mMail;
        }

        public String getPhone() {
            return mPhone;
        }

        public String getWechat() {
            return mWechat;
        }

        public String getEmail() {
            return mEmail;
        }

        public int getStatus() {
            return mStatus;
        }

        public long getPublishTime() {
            return mPublishTime;
        }

        public long getUpdateTime() {
            return mUpdateTime;
        }

        public int getViewCount() {
            return mViewCount;
        }

        public int getCommentCount() {
            return mCommentCount;
        }

        public int getFavoCount() {
            return mFavoCount;
        }

        public List<String> getImageList() {
            return mImageList;
        }

        public List<String> getTypeList() {
            return mTypeList;
        }

        public List<String> getDegreeList() {
            return mDegreeList;
        }

        public List<String> getOtherList() {
            return mOtherList;
        }

        public UserBean getCreator() {
            return mCreator;
        }

        public List<CommentBean> getRecentCommentList() {
            return mRecentCommentList;
        }
    }
}
