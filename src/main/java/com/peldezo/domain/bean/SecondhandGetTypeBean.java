/*
 * Gson fills three lists with the same nested TypeItem shape, so code that handles one list
 * handles all three; a list absent from the reply stays null.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The choices a secondhand post offers: item types, degrees of wear and other options.
 */
public class SecondhandGetTypeBean {

    @SerializedName("typeList")
    private List<TypeItem> mTypeList;

    @SerializedName("degreeList")
    private List<TypeItem> mDegreeList;

    @SerializedName("otherList")
    private List<TypeItem> mOtherList;

    public List<TypeItem> getTypeList() {
        return mTypeList;
    }

    public List<TypeItem> getDegreeList() {
        return mDegreeList;
    }

    public List<TypeItem> getOtherList() {
        return mOtherList;
    }

    public static class TypeItem {

        @SerializedName("type")
        private String mType;

        /**
         * The JSON key is spelled statues and must stay that way for Gson to fill this field;
         * changing the annotation value would leave the field at 0.
         */
        @SerializedName("statues")
        private int mStatues;

        /**
         * top is an int, and this class attaches no meaning to its values.
         */
        @SerializedName("top")
        private int mTop;

        public String getType() {
            return mType;
        }

        public int getStatues() {
            return mStatues;
        }

        public int getTop() {
            return mTop;
        }
    }
}
