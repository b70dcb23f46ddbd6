package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class HwZkBean implements Serializable {
    public String title;
    public String imageUrl;
    public String clickLink;
    public int id;
    public String type;
    public PackageZkBean packageZkBean;
    public List<DealListBean> dealList;
    public List<BaicaiProductBean> subjectProductList;
    public String coverImageUrl;
    public String color;
    public String subjectName;
    public int isAmz;
    public String imgs;
    public String brandImageUrl;
    public String info;
    public String yfqDealStatus;
    public int endTime;
    public String publishTime;

    public static class DealListBean implements Serializable {
        private String id;

        public String getId() {
            return id;
        }
    }
}
