/*
 * Gson fills the outer object from the data array and turns each element into the nested
 * LableBean; a missing data key leaves getData returning null, so callers must check before they
 * iterate.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The labels a treasure post can be filed under.
 */
public class LableRequest {

    @SerializedName("data")
    private List<LableBean> mData;

    public List<LableBean> getData() {
        return mData;
    }

    /**
     * One label entry; its id is a long, unlike LabelBean's int id, so widen rather than cast when
     * the two are compared.
     */
    public static class LableBean {

        @SerializedName("id")
        private long mId;

        @SerializedName("name")
        private String mName;

        @SerializedName("img")
        private String mImg;

        @SerializedName("imgClick")
        private String mImgClick;

        /**
         * Kept as an int and not a boolean, so the reply must send a number here for Gson to fill
         * it.
         */
        @SerializedName("isfavorit")
        private int mIsfavorit;

        /**
         * proportion and both image fields stay raw strings; nothing in this class parses them.
         */
        @SerializedName("proportion")
        private String mProportion;

        @SerializedName("sort")
        private int mSort;

        public long getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public String getImg() {
            return mImg;
        }

        public String getImgClick() {
            return mImgClick;
        }

        public int getIsfavorit() {
            return mIsfavorit;
        }

        public String getProportion() {
            return mProportion;
        }

        public int getSort() {
            return mSort;
        }
    }
}
