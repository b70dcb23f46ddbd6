/*
 * Holds a sign-in couplet page: display strings, a list of couplet rows and a csList of items, all
 * read through getters. After parsing, only the two status values of a couplet row can change.
 * Every other field keeps what the JSON gave.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SignUserCoupletBean implements Serializable {
    private String modelShow;
    private String buttonType;
    private String shareType;
    /**
     * Both lists stay null when their keys are missing from the JSON.
     */
    private List<CoupletListBean> coupletList;
    private List<CsListBean> csList;

    public String getModelShow() {
        return modelShow;
    }

    public String getButtonType() {
        return buttonType;
    }

    public String getShareType() {
        return shareType;
    }

    public List<CoupletListBean> getCoupletList() {
        return coupletList;
    }

    public List<CsListBean> getCsList() {
        return csList;
    }

    /**
     * Each row holds two halves, and each half is a text value with its own int status.
     */
    public static class CoupletListBean implements Serializable {
        private String valueOne;
        private int statusOne;
        private String valueTwo;
        private int statusTwo;

        public String getValueOne() {
            return valueOne;
        }

        public int getStatusOne() {
            return statusOne;
        }

        /**
         * The status setters are the only way to change a row after Gson has filled it.
         */
        public void setStatusOne(int statusOne) {
            this.statusOne = statusOne;
        }

        public String getValueTwo() {
            return valueTwo;
        }

        public int getStatusTwo() {
            return statusTwo;
        }

        public void setStatusTwo(int statusTwo) {
            this.statusTwo = statusTwo;
        }
    }

    /**
     * Here size is text, not a number. status is an int that stays 0 when its key is missing.
     */
    public static class CsListBean implements Serializable {
        private String imgDetail;
        private String name;
        private String size;
        private int status;

        public String getImgDetail() {
            return imgDetail;
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }

        public int getStatus() {
            return status;
        }
    }
}
