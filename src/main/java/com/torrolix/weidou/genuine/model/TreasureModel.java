/*
 * Carries one treasure's ids, texts, size, counters, place, label, time and creator. It also holds
 * lists of images, links, recent comments, recommended products and topics, and moves all of it
 * across Android Parcels. TreasureModelMapper fills it. writeToParcel and the Parcel constructor
 * walk the fields in one fixed order, and any new field must join both sides at the same place.
 * Nested objects travel through their own CREATORs. Because TopicModel can hold TreasureModels,
 * the two types parcel each other recursively.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A treasure (user post) as the list and detail screens show it; type 4 is a shop treasure.
 */
public class TreasureModel implements Parcelable {

    private int id;
    private int type;
    private String title;
    private String desc;
    private String coverImageUrl;
    /**
     * Width and height stay 0 unless the mapper copies them from the bean. Nothing here checks
     * them, so any division by either needs its own guard against 0.
     */
    private int width;
    private int height;
    private int likeCount;
    private int commentCount;
    private int favoCount;
    private int viewCount;
    private String city;
    private int secondCountry;
    /**
     * labelId and addTime are longs and are parcelled with writeLong. Changing either to writeInt
     * on one side only would misalign every later field.
     */
    private long labelId;
    private String labelName;
    private long addTime;
    /**
     * Parcelled with writeParcelable, which records the concrete class. readParcelable then needs
     * UserModel's class loader to find it. A null creator comes back as null.
     */
    private UserModel creator;
    /**
     * A model built with the no-argument constructor starts with this null. TreasureModelMapper
     * always sets a list, empty when the bean had none.
     */
    private ArrayList<String> imageList;
    private ArrayList<Link> linkList;
    private ArrayList<CommentModel> recentCommentList;
    private ArrayList<RecoProductModel> recoProductModels;
    /**
     * Despite its name it holds TopicModels. The mapper fills them without their treasure lists,
     * which keeps the nested parcel small.
     */
    private ArrayList<TopicModel> topicBeans;

    public TreasureModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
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

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getSecondCountry() {
        return secondCountry;
    }

    public void setSecondCountry(int secondCountry) {
        this.secondCountry = secondCountry;
    }

    public long getLabelId() {
        return labelId;
    }

    public void setLabelId(long labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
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

    public ArrayList<Link> getLinkList() {
        return linkList;
    }

    public void setLinkList(ArrayList<Link> linkList) {
        this.linkList = linkList;
    }

    public ArrayList<CommentModel> getRecentCommentList() {
        return recentCommentList;
    }

    public void setRecentCommentList(ArrayList<CommentModel> recentCommentList) {
        this.recentCommentList = recentCommentList;
    }

    public ArrayList<RecoProductModel> getRecoProductModels() {
        return recoProductModels;
    }

    public void setRecoProductModels(ArrayList<RecoProductModel> recoProductModels) {
        this.recoProductModels = recoProductModels;
    }

    public ArrayList<TopicModel> getTopicBeans() {
        return topicBeans;
    }

    public void setTopicBeans(ArrayList<TopicModel> topicBeans) {
        this.topicBeans = topicBeans;
    }

    /**
     * Rebuilds a treasure in write order: ints, strings and longs first, then the creator, then
     * the five lists, each through the matching typed reader.
     */
    protected TreasureModel(Parcel in) {
        id = in.readInt();
        type = in.readInt();
        title = in.readString();
        desc = in.readString();
        coverImageUrl = in.readString();
        width = in.readInt();
        height = in.readInt();
        likeCount = in.readInt();
        commentCount = in.readInt();
        favoCount = in.readInt();
        viewCount = in.readInt();
        city = in.readString();
        secondCountry = in.readInt();
        labelId = in.readLong();
        labelName = in.readString();
        addTime = in.readLong();
        // Returns null when a null creator was written.
        creator = in.readParcelable(UserModel.class.getClassLoader());
        // createStringArrayList pairs with writeStringList and restores a null list as null.
        imageList = in.createStringArrayList();
        linkList = in.createTypedArrayList(Link.CREATOR);
        recentCommentList = in.createTypedArrayList(CommentModel.CREATOR);
        recoProductModels = in.createTypedArrayList(RecoProductModel.CREATOR);
        topicBeans = in.createTypedArrayList(TopicModel.CREATOR);
    }

    /**
     * Writes the scalar values, then the creator with the same flags, then the lists. This order
     * is the contract with the Parcel constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(coverImageUrl);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(likeCount);
        dest.writeInt(commentCount);
        dest.writeInt(favoCount);
        dest.writeInt(viewCount);
        dest.writeString(city);
        dest.writeInt(secondCountry);
        dest.writeLong(labelId);
        dest.writeString(labelName);
        dest.writeLong(addTime);
        // Passes the caller's flags on, so the nested UserModel is written under the same
        // parcelling mode.
        dest.writeParcelable(creator, flags);
        dest.writeStringList(imageList);
        dest.writeTypedList(linkList);
        dest.writeTypedList(recentCommentList);
        dest.writeTypedList(recoProductModels);
        // Each TopicModel writes its own treasure list, so a topic carrying treasures makes this
        // call recurse through TreasureModel again.
        dest.writeTypedList(topicBeans);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * newArray only allocates an array of nulls; createFromParcel is what reads the fields.
     */
    public static final Creator<TreasureModel> CREATOR = new Creator<TreasureModel>() {
        @Override
        public TreasureModel createFromParcel(Parcel in) {
            return new TreasureModel(in);
        }

        @Override
        public TreasureModel[] newArray(int size) {
            return new TreasureModel[size];
        }
    };
}
