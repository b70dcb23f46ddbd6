/*
 * Carries a mall's title, url and an openAt number, and writes them to a Parcel in that order so
 * the mall can be passed along with the info that owns it.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The mall an info belongs to.
 */
public class MallModel implements Parcelable {

    private String title;
    private String url;
    /**
     * A plain int passed through unchanged; no code here reads or interprets it.
     */
    private int openAt;

    public MallModel() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getOpenAt() {
        return openAt;
    }

    public void setOpenAt(int openAt) {
        this.openAt = openAt;
    }

    /**
     * Reads title, url and openAt in the order that writeToParcel writes them, so the two methods
     * must change together.
     */
    protected MallModel(Parcel in) {
        title = in.readString();
        url = in.readString();
        openAt = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(openAt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MallModel> CREATOR = new Creator<MallModel>() {
        @Override
        public MallModel createFromParcel(Parcel in) {
            return new MallModel(in);
        }

        @Override
        public MallModel[] newArray(int size) {
            return new MallModel[size];
        }
    };
}
