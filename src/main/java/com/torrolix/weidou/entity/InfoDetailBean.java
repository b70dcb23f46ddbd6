/*
 * Holds one detail record parsed from JSON: text and number fields plus three nested types for a
 * mall, a list of links and a list of simple products. Only getters exist, so values reach an
 * instance solely through deserialization. Each nested class implements Serializable so a whole
 * InfoDetailBean can go through Java serialization; a nested field of a non-Serializable class
 * would make writing fail with NotSerializableException.
 */
package com.torrolix.weidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class InfoDetailBean implements Serializable {
    private String title;
    /**
     * Int fields such as id and yfqDealStatus read 0 when the JSON key is absent, while String and
     * List fields read null. Callers must null-check lists like linkList and tipList before
     * iterating.
     */
    private int id;
    private String coverImageUrl;
    private int yfqDealStatus;
    private String info;
    private String locationInfo;
    private MallBean mall;
    private List<InfoDetailBean.LinkListBean> linkList;
    private String deliveryInfo;
    private String endTime;
    private String publishTime;
    private List<String> tipList;
    private List<SimpleProductListBean> simpleProductList;
    private String infoDescriptionHtml;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public int getYfqDealStatus() {
        return yfqDealStatus;
    }

    public String getInfo() {
        return info;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public MallBean getMall() {
        return mall;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this bean.
     */
    public List<InfoDetailBean.LinkListBean> getLinkList() {
        return linkList;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public List<String> getTipList() {
        return tipList;
    }

    public List<SimpleProductListBean> getSimpleProductList() {
        return simpleProductList;
    }

    public String getInfoDescriptionHtml() {
        return infoDescriptionHtml;
    }

    public static class MallBean implements Serializable {
        private String title;
        private String url;
        private int openAt;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getOpenAt() {
            return openAt;
        }
    }

    public static class LinkListBean implements Serializable {
        private String url;
        private String description;

        public String getUrl() {
            return url;
        }

        public String getDescription() {
            return description;
        }
    }

    public static class SimpleProductListBean implements Serializable {
        private int id;
        private int type;
        private String title;
        private String imageUrl;
        private String clickLink;
        /**
         * Prices are doubles exactly as parsed; nothing here rounds or formats them, and an absent
         * price reads 0.0.
         */
        private double priceOri;
        private double priceDisc;
        private String category;
        private String brandName;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getClickLink() {
            return clickLink;
        }

        public double getPriceOri() {
            return priceOri;
        }

        public double getPriceDisc() {
            return priceDisc;
        }

        public String getCategory() {
            return category;
        }

        public String getBrandName() {
            return brandName;
        }
    }
}
