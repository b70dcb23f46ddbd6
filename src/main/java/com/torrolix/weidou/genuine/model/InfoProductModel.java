/*
 * Holds one product of an info (id, title, image URL and a display flag) and moves it through a
 * Parcel. InfoModelMapper sets the flag from whether the image URL is non-empty, but the flag is
 * stored separately, so changing the image URL later does not update it. writeToParcel and the
 * Parcel constructor use the same field order, with the flag sent as one byte.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product of a subject info.
 */
public class InfoProductModel implements Parcelable {

    private int id;
    private String title;
    private String imageUrl;
    private boolean display;

    public InfoProductModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    protected InfoProductModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        // Any nonzero byte reads as true; the writer only emits 1 or 0.
        display = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (display ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<InfoProductModel> CREATOR = new Creator<InfoProductModel>() {
        @Override
        public InfoProductModel createFromParcel(Parcel in) {
            return new InfoProductModel(in);
        }

        @Override
        public InfoProductModel[] newArray(int size) {
            return new InfoProductModel[size];
        }
    };
}
