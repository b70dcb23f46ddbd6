/*
 * Holds one (date, price) point of a price curve and writes it to a Parcel as a string followed by
 * a double.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One point of an info's price curve.
 */
public class PriceCurveModel implements Parcelable {

    /**
     * Kept as text; no parsing or date arithmetic happens here.
     */
    private String date;
    private double price;

    public PriceCurveModel() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Reads date, then price, mirroring writeToParcel. Reordering either side corrupts the
     * restored values.
     */
    protected PriceCurveModel(Parcel in) {
        date = in.readString();
        price = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeDouble(price);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PriceCurveModel> CREATOR = new Creator<PriceCurveModel>() {
        @Override
        public PriceCurveModel createFromParcel(Parcel in) {
            return new PriceCurveModel(in);
        }

        @Override
        public PriceCurveModel[] newArray(int size) {
            return new PriceCurveModel[size];
        }
    };
}
