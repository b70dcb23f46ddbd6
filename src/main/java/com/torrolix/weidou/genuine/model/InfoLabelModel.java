/*
 * Holds one label of an info (id, title, image URL and an int type) and lets it travel through an
 * Android Parcel. writeToParcel writes id, title, image URL and type in that order, and the Parcel
 * constructor reads them back in the same order. A field added to one method must be added at the
 * same position in the other.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A label of an info; types 1 and 2 are image labels.
 */
public class InfoLabelModel implements Parcelable {

    private int id;
    private String title;
    private String imageUrl;
    private int type;

    public InfoLabelModel() {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Called only through CREATOR. Reading in a different order than writeToParcel would shift
     * every later value, for example putting the title into imageUrl.
     */
    protected InfoLabelModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        imageUrl = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // No field is a file descriptor, so no special contents are reported.
        return 0;
    }

    public static final Creator<InfoLabelModel> CREATOR = new Creator<InfoLabelModel>() {
        @Override
        public InfoLabelModel createFromParcel(Parcel in) {
            return new InfoLabelModel(in);
        }

        @Override
        public InfoLabelModel[] newArray(int size) {
            return new InfoLabelModel[size];
        }
    };
}
