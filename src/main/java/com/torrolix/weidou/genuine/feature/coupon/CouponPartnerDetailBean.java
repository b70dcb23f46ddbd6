package com.torrolix.weidou.genuine.feature.coupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A partner coupon as api/coupon/coupon/{id} gives it: title, picture, description (HTML), the
 * discount in percent, its type and the face values on sale.
 */
public class CouponPartnerDetailBean implements Serializable {
    public int id;
    public String title;
    public String img;
    public String desc;
    public double percentValue;
    public int type;
    public List<CouponListBean> couponList = new ArrayList<>();

    /** One face value on sale; num is how many the user picked on the detail screen. */
    public static class CouponListBean implements Serializable {
        public int id;
        public double facialValue;
        public int num;
    }
}
