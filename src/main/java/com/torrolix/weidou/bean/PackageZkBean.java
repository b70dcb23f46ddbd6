/*
 * Holds one package of deals: its name, index, package id and type, and a list of items. Each item
 * has id, title, info, type string, deal status, end and publish times, cover, prices and brand,
 * plus images and a list of simple products with their own prices and percent. All of it is
 * read-only once parsed.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class PackageZkBean implements Serializable {
    private List<InfoListBean> infoList;
    private String name;
    private int index;
    private int packageId;
    private int type;

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    public String getName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    public int getPackageId() {
        return packageId;
    }

    public int getType() {
        return type;
    }

    public static class InfoListBean implements Serializable {
        /**
         * The fully qualified name points to the nested SimpleProductListBean below, the same type
         * as the short name.
         */
        private List<PackageZkBean.InfoListBean.SimpleProductListBean> simpleProductList;
        private int id;
        private String title;
        /**
         * Images use the shared ImageItem type, where cover = 1 marks the cover image.
         */
        private List<ImageItem> imageItems;
        private String info;
        /**
         * Here type is a String, unlike the int type of the package itself, so compare it as text.
         */
        private String type;
        private int yfqDealStatus;
        private long endTime;
        private long publishTime;
        private String coverImageUrl;
        /**
         * Prices are strings, kept as read; callers must parse them before doing sums.
         */
        private String discountPrice;
        private String originalPrice;
        private String brandName;

        public List<PackageZkBean.InfoListBean.SimpleProductListBean> getSimpleProductList() {
            return simpleProductList;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<ImageItem> getImageItems() {
            return imageItems;
        }

        public String getInfo() {
            return info;
        }

        public String getType() {
            return type;
        }

        public int getYfqDealStatus() {
            return yfqDealStatus;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getPublishTime() {
            return publishTime;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getBrandName() {
            return brandName;
        }

        public static class SimpleProductListBean implements Serializable {
            private String priceDisc;
            private String priceOri;
            /**
             * Percent is a string too, shown as read rather than worked out from the two prices.
             */
            private String percent;
            private String imageUrl;
            private String title;

            public String getPriceDisc() {
                return priceDisc;
            }

            public String getPriceOri() {
                return priceOri;
            }

            public String getPercent() {
                return percent;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
