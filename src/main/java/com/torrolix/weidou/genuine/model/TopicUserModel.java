/*
 * Holds an author's string id, name, thumbnail address and withdraw value, and moves them across
 * Android Parcels. The Parcel constructor must read the four fields in the same order and types
 * that writeToParcel writes them.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The author of a treasure as a topic lists it.
 */
public class TopicUserModel implements Parcelable {

    /**
     * The id is a string here, not a number, and is parcelled with writeString, so it may be null.
     */
    private String id;
    private String name;
    private String thumbnail;
    /**
     * Kept as a plain int; this class gives no meaning to its values and only copies it.
     */
    private int withdraw;

    public TopicUserModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    /**
     * Must mirror writeToParcel: three strings, then withdraw as an int.
     */
    protected TopicUserModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        thumbnail = in.readString();
        withdraw = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(thumbnail);
        dest.writeInt(withdraw);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicUserModel> CREATOR = new Creator<TopicUserModel>() {
        @Override
        public TopicUserModel createFromParcel(Parcel in) {
            return new TopicUserModel(in);
        }

        @Override
        public TopicUserModel[] newArray(int size) {
            return new TopicUserModel[size];
        }
    };
}
