/*
 * Holds one selectable option (an id, a title and a choose flag) and writes it to a Parcel so
 * option lists can travel between screens. The Parcel constructor reads the fields in exactly the
 * order that writeToParcel writes them: id, title, then choose.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a second-hand type, degree or other list; choose is 1 when selected.
 */
public class ListModel implements Parcelable {

    private int id;
    private String title;
    /**
     * Used as a flag: the mappers in this package set 1 for chosen and 0 otherwise.
     */
    private int choose;

    public ListModel() {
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

    public int getChoose() {
        return choose;
    }

    public void setChoose(int choose) {
        this.choose = choose;
    }

    /**
     * Must read in the same order that writeToParcel writes. A new field has to be added at the
     * same position in both methods.
     */
    protected ListModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        choose = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(choose);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild single instances and arrays when unparcelling, for example
     * through createTypedArrayList in SecondhandModel.
     */
    public static final Creator<ListModel> CREATOR = new Creator<ListModel>() {
        @Override
        public ListModel createFromParcel(Parcel in) {
            return new ListModel(in);
        }

        @Override
        public ListModel[] newArray(int size) {
            return new ListModel[size];
        }
    };
}
