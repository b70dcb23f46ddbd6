/*
 * Holds one feed item with only public fields, read and written directly; besides its own title,
 * images, links, times and status, it can carry a nested package, a deal list, a subject product
 * list and an image list.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class HwZkBean implements Serializable {
    public String title;
    public String imageUrl;
    public String clickLink;
    public int id;
    public String type;
    public PackageZkBean packageZkBean;
    public List<DealBean> dealList;
    public List<BaicaiProductBean> subjectProductList;
    public String coverImageUrl;
    public String color;
    public String subjectName;
    public int isAmz;
    public List<ImageItem> imgs;
    public String brandImageUrl;
    public String info;
    public int yfqDealStatus;
    public long endTime;
    public long publishTime;
}
