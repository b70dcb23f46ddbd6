/*
 * Holds one topic's id, texts, cover image, two counts and its list of TreasureModels, and moves
 * them all across Android Parcels. A TreasureModel in turn lists TopicModels, so parcelling nests
 * both types. TreasureModelMapper builds the topics attached to a treasure without treasures,
 * which keeps that nesting one level deep. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A topic with its treasures.
 */
public class TopicModel implements Parcelable {

    private int id;
    private String title;
    private String desc;
    private String coverImageUrl;
    private int itemsCount;
    private int itemsViewCount;
    /**
     * May be null. The parcel code carries null through, since writeTypedList and
     * createTypedArrayList both handle a null list.
     */
    private ArrayList<TreasureModel> treasureModels;
    /**
     * Public and without accessors. TopicModelMapper and TreasureModelMapper leave it null, yet it
     * is still parcelled as the last field.
     */
    public String img;

    public TopicModel() {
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    public void setItemsCount(int itemsCount) {
        this.itemsCount = itemsCount;
    }

    public int getItemsViewCount() {
        return itemsViewCount;
    }

    public void setItemsViewCount(int itemsViewCount) {
        this.itemsViewCount = itemsViewCount;
    }

    public ArrayList<TreasureModel> getTreasureModels() {
        return treasureModels;
    }

    public void setTreasureModels(ArrayList<TreasureModel> treasureModels) {
        this.treasureModels = treasureModels;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, three strings, two counts, the treasure
     * list, then img.
     */
    protected TopicModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        desc = in.readString();
        coverImageUrl = in.readString();
        itemsCount = in.readInt();
        itemsViewCount = in.readInt();
        // Uses TreasureModel.CREATOR to rebuild each element, so the list stays typed. It comes
        // back null when a null list was written.
        treasureModels = in.createTypedArrayList(TreasureModel.CREATOR);
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(coverImageUrl);
        dest.writeInt(itemsCount);
        dest.writeInt(itemsViewCount);
        dest.writeTypedList(treasureModels);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicModel> CREATOR = new Creator<TopicModel>() {
        @Override
        public TopicModel createFromParcel(Parcel in) {
            return new TopicModel(in);
        }

        @Override
        public TopicModel[] newArray(int size) {
            return new TopicModel[size];
        }
    };
}
