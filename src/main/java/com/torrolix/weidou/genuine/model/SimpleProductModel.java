/*
 * Holds one product's two ids, five texts and two prices, and moves them across Android Parcels.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order and
 * with the same types. CREATOR is the entry the platform uses to rebuild instances. A new field
 * must be added to both methods at the same position.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product linked from an info.
 */
public class SimpleProductModel implements Parcelable {

    /**
     * Read and written through getmId and setmId. An unset id stays 0, as does mType.
     */
    private int mId;
    private int mType;
    private String title;
    private String brandName;
    private String category;
    private String imageUrl;
    private String clickLink;
    /**
     * Both prices are plain doubles, 0 when never set. Nothing here keeps the discounted price at
     * or below the original.
     */
    private double priceOri;
    private double priceDisc;

    public SimpleProductModel() {
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int id) {
        this.mId = id;
    }

    public int getmType() {
        return mType;
    }

    public void setmType(int type) {
        this.mType = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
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
     * Reads two ints, five strings, then two doubles, mirroring writeToParcel. Reordering only one
     * side shifts every later field; swapping just the title and brand writes, for example, would
     * put the brand name into title.
     */
    protected SimpleProductModel(Parcel in) {
        mId = in.readInt();
        mType = in.readInt();
        title = in.readString();
        brandName = in.readString();
        category = in.readString();
        imageUrl = in.readString();
        clickLink = in.readString();
        priceOri = in.readDouble();
        priceDisc = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mType);
        dest.writeString(title);
        dest.writeString(brandName);
        dest.writeString(category);
        dest.writeString(imageUrl);
        dest.writeString(clickLink);
        dest.writeDouble(priceOri);
        dest.writeDouble(priceDisc);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR to rebuild the type. newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<SimpleProductModel> CREATOR = new Creator<SimpleProductModel>() {
        @Override
        public SimpleProductModel createFromParcel(Parcel in) {
            return new SimpleProductModel(in);
        }

        @Override
        public SimpleProductModel[] newArray(int size) {
            return new SimpleProductModel[size];
        }
    };
}
