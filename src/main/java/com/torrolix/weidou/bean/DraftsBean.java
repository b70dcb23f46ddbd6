/*
 * Carries one saved post draft: title, description, label id and name, country and city, the
 * picked media, the article id, two string lists, a time string, a selection flag and a type.
 * Every field except type has a setter, so a draft is filled in step by step; type is set only
 * when a draft is rebuilt from a parcel or read from JSON. writeToParcel and the Parcel
 * constructor must handle the fields in one and the same order, since a Parcel holds values by
 * position and has no keys.
 */
package com.torrolix.weidou.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys. Parcelable, as the draft box
 * hands it to the post form in an Intent.
 */
public class DraftsBean implements Parcelable {
    private String title;
    private String des;
    private long lableid;
    private String labelName;
    private int secondCountry;
    private String city;
    private List<LocalMedia> paths;
    private int articleID;
    private List<String> seletops;
    private List<String> selsetopid;
    private String time;
    private boolean selectStaues;
    private int type;

    /**
     * Empty draft for the app to fill through the setters; all references start null and all
     * numbers zero.
     */
    public DraftsBean() {
    }

    /**
     * Reads back in the exact order writeToParcel writes; adding, removing or reordering a field
     * on one side without the other shifts every later value.
     */
    protected DraftsBean(Parcel in) {
        title = in.readString();
        des = in.readString();
        lableid = in.readLong();
        labelName = in.readString();
        secondCountry = in.readInt();
        city = in.readString();
        // Pairs with writeTypedList below; each media item is rebuilt through its own CREATOR.
        paths = in.createTypedArrayList(LocalMedia.CREATOR);
        articleID = in.readInt();
        seletops = in.createStringArrayList();
        selsetopid = in.createStringArrayList();
        time = in.readString();
        // A boolean travels as one byte, 1 for true and 0 for false, so any non-zero byte reads as
        // true.
        selectStaues = in.readByte() != 0;
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(des);
        dest.writeLong(lableid);
        dest.writeString(labelName);
        dest.writeInt(secondCountry);
        dest.writeString(city);
        dest.writeTypedList(paths);
        dest.writeInt(articleID);
        dest.writeStringList(seletops);
        dest.writeStringList(selsetopid);
        dest.writeString(time);
        dest.writeByte((byte) (selectStaues ? 1 : 0));
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        // Zero, as no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR field to rebuild drafts, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<DraftsBean> CREATOR = new Creator<DraftsBean>() {
        @Override
        public DraftsBean createFromParcel(Parcel in) {
            return new DraftsBean(in);
        }

        @Override
        public DraftsBean[] newArray(int size) {
            return new DraftsBean[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public long getLableid() {
        return lableid;
    }

    public void setLableid(long lableid) {
        this.lableid = lableid;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public int getSecondCountry() {
        return secondCountry;
    }

    public void setSecondCountry(int secondCountry) {
        this.secondCountry = secondCountry;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public List<LocalMedia> getPaths() {
        return paths;
    }

    public void setPaths(List<LocalMedia> paths) {
        this.paths = paths;
    }

    public int getArticleID() {
        return articleID;
    }

    public void setArticleID(int articleID) {
        this.articleID = articleID;
    }

    public List<String> getSeletops() {
        return seletops;
    }

    public void setSeletops(List<String> seletops) {
        this.seletops = seletops;
    }

    public List<String> getSelsetopid() {
        return selsetopid;
    }

    public void setSelsetopid(List<String> selsetopid) {
        this.selsetopid = selsetopid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public boolean getSelectStaues() {
        return selectStaues;
    }

    public void setSelectStaues(boolean selectStaues) {
        this.selectStaues = selectStaues;
    }

    public int getType() {
        return type;
    }
}
