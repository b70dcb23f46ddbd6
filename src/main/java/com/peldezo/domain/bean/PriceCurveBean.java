/*
 * One point of a price curve: a long time and a double price, so the price keeps fractions, unlike
 * RecoProductBean's string price.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class PriceCurveBean {

    @SerializedName("time")
    private long mTime;

    @SerializedName("price")
    private double mPrice;

    public long getTime() {
        return mTime;
    }

    public double getPrice() {
        return mPrice;
    }
}
