/*
 * Carries everything the screens need about one second-hand item: text, price, location, delivery
 * options, contact details, counters, timestamps, the creator, images, the chosen option lists and
 * recent comments. It implements Parcelable so the whole item, nested models included, can be
 * passed between screens. The Parcel constructor must read each value in exactly the order that
 * writeToParcel writes it. The nested UserModel, ListModel and CommentModel are written as
 * Parcelables too, so each must keep its own read and write order consistent.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A second-hand item as the list, detail and edit screens show it. status 1 is sold.
 */
public class SecondhandModel implements Parcelable {

    private int id;
    private String title;
    private String desc;
    /**
     * Kept as a string copied unchanged from the bean; no number formatting or parsing happens
     * here.
     */
    private String price;
    private String city;
    /**
     * An int code, unlike city, which is free text.
     */
    private int country;
    /**
     * Stored and compared as a plain int; the class defines no named constants for its values.
     */
    private int status;
    /**
     * handDeliver and mail are ints copied from the server; the mapper does not turn them into
     * booleans.
     */
    private int handDeliver;
    private int mail;
    private String phone;
    private String email;
    private String wechat;
    private int viewCount;
    private int commentCount;
    private int favoCount;
    private long publishTime;
    private long updateTime;
    private UserModel creator;
    /**
     * SecondhandModelMapper fills this with a fresh copy, or with an empty list when the bean has
     * none.
     */
    private ArrayList<String> imageList;
    /**
     * typeList, degreeList and otherList each hold ListModels. When SecondhandModelMapper fills
     * them, every entry has choose 1 and id left at 0.
     */
    private ArrayList<ListModel> typeList;
    private ArrayList<ListModel> degreeList;
    private ArrayList<ListModel> otherList;
    /**
     * Filled by CommentModelMapper's list transform; what it stores for a missing list is decided
     * there.
     */
    private ArrayList<CommentModel> recentCommentList;

    public SecondhandModel() {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getHandDeliver() {
        return handDeliver;
    }

    public void setHandDeliver(int handDeliver) {
        this.handDeliver = handDeliver;
    }

    public int getMail() {
        return mail;
    }

    public void setMail(int mail) {
        this.mail = mail;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFavoCount() {
        return favoCount;
    }

    public void setFavoCount(int favoCount) {
        this.favoCount = favoCount;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public UserModel getCreator() {
        return creator;
    }

    public void setCreator(UserModel creator) {
        this.creator = creator;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public ArrayList<ListModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<ListModel> typeList) {
        this.typeList = typeList;
    }

    public ArrayList<ListModel> getDegreeList() {
        return degreeList;
    }

    public void setDegreeList(ArrayList<ListModel> degreeList) {
        this.degreeList = degreeList;
    }

    public ArrayList<ListModel> getOtherList() {
        return otherList;
    }

    public void setOtherList(ArrayList<ListModel> otherList) {
        this.otherList = otherList;
    }

    public ArrayList<CommentModel> getRecentCommentList() {
        return recentCommentList;
    }

    public void setRecentCommentList(ArrayList<CommentModel> recentCommentList) {
        this.recentCommentList = recentCommentList;
    }

    /**
     * The read order is a contract with writeToParcel. Ints, strings, longs and nested values must
     * line up one for one, and a single mismatch misreads everything after it.
     */
    protected SecondhandModel(Parcel in) {
        id = in.readInt();
        title = in.readString();
        desc = in.readString();
        price = in.readString();
        city = in.readString();
        country = in.readInt();
        status = in.readInt();
        handDeliver = in.readInt();
        mail = in.readInt();
        phone = in.readString();
        email = in.readString();
        wechat = in.readString();
        viewCount = in.readInt();
        commentCount = in.readInt();
        favoCount = in.readInt();
        publishTime = in.readLong();
        updateTime = in.readLong();
        // Passes UserModel's class loader so the nested model's class can be resolved when
        // unparcelling.
        creator = in.readParcelable(UserModel.class.getClassLoader());
        // createStringArrayList and createTypedArrayList return null when a null list was written,
        // so a null field round-trips as null, not as an empty list.
        imageList = in.createStringArrayList();
        typeList = in.createTypedArrayList(ListModel.CREATOR);
        degreeList = in.createTypedArrayList(ListModel.CREATOR);
        otherList = in.createTypedArrayList(ListModel.CREATOR);
        recentCommentList = in.createTypedArrayList(CommentModel.CREATOR);
    }

    /**
     * Writes the fields in the same sequence the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeString(city);
        dest.writeInt(country);
        dest.writeInt(status);
        dest.writeInt(handDeliver);
        dest.writeInt(mail);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(wechat);
        dest.writeInt(viewCount);
        dest.writeInt(commentCount);
        dest.writeInt(favoCount);
        dest.writeLong(publishTime);
        dest.writeLong(updateTime);
        // The flags are passed on so the nested creator is written in the same mode as this
        // object.
        dest.writeParcelable(creator, flags);
        dest.writeStringList(imageList);
        dest.writeTypedList(typeList);
        dest.writeTypedList(degreeList);
        dest.writeTypedList(otherList);
        dest.writeTypedList(recentCommentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SecondhandModel> CREATOR = new Creator<SecondhandModel>() {
        @Override
        public SecondhandModel createFromParcel(Parcel in) {
            return new SecondhandModel(in);
        }

        @Override
        public SecondhandModel[] newArray(int size) {
            return new SecondhandModel[size];
        }
    };
}
