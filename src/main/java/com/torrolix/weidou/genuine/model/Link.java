/*
 * Holds a name and URL pair and makes it Parcelable. writeToParcel writes name then URL, and the
 * Parcel constructor, reached through CREATOR, reads them back in that order. Either value may be
 * null, since Parcel strings carry null.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A named shop link of a treasure.
 */
public class Link implements Parcelable {

    private String name;
    private String url;

    public Link() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Reading URL before name would swap the two values.
     */
    protected Link(Parcel in) {
        name = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
