/*
 * Wraps a response whose data key holds a list of priced entries, each read through getters.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class TabHandBean implements Serializable {
    /**
     * Stays null when the data key is absent or null. Gson does not create an empty list in its
     * place.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String coverImageNameLink;
        private String title;
        private String priceDisc;
        private String priceOri;
        /**
         * The id is text here, and both prices are strings kept as they were sent.
         */
        private String informationId;

        public String getCoverImageNameLink() {
            return coverImageNameLink;
        }

        public String getTitle() {
            return title;
        }

        public String getPriceDisc() {
            return priceDisc;
        }

        public String getPriceOri() {
            return priceOri;
        }

        public String getInformationId() {
            return informationId;
        }
    }
}
