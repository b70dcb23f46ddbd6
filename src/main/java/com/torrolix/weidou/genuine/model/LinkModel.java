/*
 * Holds a link's description and URL. InfoModelMapper fills it, taking the description from the
 * bean's title. It moves through a Parcel with the description written and read before the URL.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A buy link of an info.
 */
public class LinkModel implements Parcelable {

    private String description;
    private String url;

    public LinkModel() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The text a link row shows (the deal screens list links through an ArrayAdapter). */
    @Override
    public String toString() {
        // Returns null when no description is set; the URL never appears in this text.
        return description;
    }

    /**
     * Called only through CREATOR. It must read in the order writeToParcel writes, description
     * first, or the two strings swap.
     */
    protected LinkModel(Parcel in) {
        description = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LinkModel> CREATOR = new Creator<LinkModel>() {
        @Override
        public LinkModel createFromParcel(Parcel in) {
            return new LinkModel(in);
        }

        @Override
        public LinkModel[] newArray(int size) {
            return new LinkModel[size];
        }
    };
}
