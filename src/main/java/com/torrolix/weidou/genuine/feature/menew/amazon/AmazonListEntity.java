package com.torrolix.weidou.genuine.feature.menew.amazon;

import java.io.Serializable;
import java.util.List;

/**
 * An Amazon product as the server sends it (Gson reads the fields by name). Prices are the
 * server's decimal strings, e.g. "12.50"; id 0 means the product has no deal page.
 */
public class AmazonListEntity implements Serializable {

    private int id;
    private String title;
    private String brandName;
    private String coverImageUrl;
    private String productImageUrl;
    private String discountPrice;
    private String originalPrice;
    private String average;
    private String lower;
    private String labels;
    private int priceShow;
    /** Whether the user has this product among the favourite deals; set by the list screen. */
    private boolean sign;
    private List<LinkListBean> linkList;
    private List<PriceCurveListBean> priceCurveList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getAverage() {
        return average;
    }

    public String getLower() {
        return lower;
    }

    /** Labels joined by "|" or ",". */
    public String getLabels() {
        return labels;
    }

    /** Which price the list shows: 0, 1 or 2 (see the list adapters). */
    public int getPriceShow() {
        return priceShow;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public List<LinkListBean> getLinkList() {
        return linkList;
    }

    /** Price history, oldest first. */
    public List<PriceCurveListBean> getPriceCurveList() {
        return priceCurveList;
    }

    public static class LinkListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }

    public static class PriceCurveListBean implements Serializable {
        private double price;
        private String date;

        public double getPrice() {
            return price;
        }

        public String getDate() {
            return date;
        }
    }
}
