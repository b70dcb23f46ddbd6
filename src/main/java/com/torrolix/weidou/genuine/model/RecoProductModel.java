/*
 * Describes one recommended product: its display texts, image, link and two prices. It is
 * Parcelable so a list of recommendations can be handed between components. The five strings are
 * written first and then the two doubles, and the Parcel constructor reads them back in the same
 * order. The fields are plain values with no checks, so null strings and any price pass through.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A recommended product shown under an info or treasure.
 */
public class RecoProductModel implements Parcelable {

    private String title;
    private String brand;
    private String productDesc;
    private String imageUrl;
    private String clickLink;
    /**
     * priceOri and priceDisc are independent doubles. Nothing here ensures the discounted price is
     * lower or computes a saving.
     */
    private double priceOri;
    private double priceDisc;

    public RecoProductModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getClickLink() {
        return clickLink;
    }

    public void setClickLink(String clickLink) {
        this.clickLink = clickLink;
    }

    public double getPriceOri() {
        return priceOri;
    }

    public void setPriceOri(double priceOri) {
        this.priceOri = priceOri;
    }

    public double getPriceDisc() {
        return priceDisc;
    }

    public void setPriceDisc(double priceDisc) {
        this.priceDisc = priceDisc;
    }

    /**
     * The order must match writeToParcel field for field. Swapping two strings would silently swap
     * their contents, and swapping a string with a double would misread the bytes.
     */
    protected RecoProductModel(Parcel in) {
        title = in.readString();
        brand = in.readString();
        productDesc = in.readString();
        imageUrl = in.readString();
        clickLink = in.readString();
        priceOri = in.readDouble();
        priceDisc = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(brand);
        dest.writeString(productDesc);
        dest.writeString(imageUrl);
        dest.writeString(clickLink);
        dest.writeDouble(priceOri);
        dest.writeDouble(priceDisc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android for readParcelable and createTypedArrayList, and to create arrays when
     * unparcelling.
     */
    public static final Creator<RecoProductModel> CREATOR = new Creator<RecoProductModel>() {
        @Override
        public RecoProductModel createFromParcel(Parcel in) {
            return new RecoProductModel(in);
        }

        @Override
        public RecoProductModel[] newArray(int size) {
            return new RecoProductModel[size];
        }
    };
}
