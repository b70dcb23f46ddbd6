package com.torrolix.weidou.genuine.feature.coupon;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A coupon order as the card payment sends it: the coupon (id), the email the vouchers go to, the
 * chosen values with their quantities, the total face value and the price to pay.
 */
public class CouponPayBean implements Serializable {
    public int id;
    public String email;
    public double facialTotalValue;
    public double facialDisValue;
    public int quantityTotalQuery;
    public List<CouponListBean> couponList = new ArrayList<>();

    /** One face value of the coupon and how many of it were chosen. */
    public static class CouponListBean implements Serializable {
        public int id;
        public double facialValue;
        public int quantityQuery;
    }
}
