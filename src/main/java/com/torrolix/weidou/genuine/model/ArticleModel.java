/*
 * Holds one article's fields for display, filled through setters by ArticleModelMapper. It can
 * cross screens inside a Parcel: writeToParcel flattens the fields and the Parcel constructor
 * reads them back in the same order, with the nested UserModel author carried as a Parcelable.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An article as the list and detail screens show it.
 */
public class ArticleModel implements Parcelable {

    private int id;
    private String slug;
    private String coverImageUrl;
    private String title;
    private String intro;
    /**
     * The times are longs and the counts ints, copied unchanged from the bean; no unit conversion
     * happens here.
     */
    private long createdTime;
    private long lastUpdatedTime;
    private long publishTime;
    private int likeCount;
    private int viewCount;
    private int commentCount;
    private int favoCount;
    private String info;
    private String topLabel;
    private long hljId;
    private UserModel author;
    /**
     * Typed ArrayList because the parcel writes it with writeStringList and reads it back with
     * createStringArrayList, which returns an ArrayList.
     */
    private ArrayList<String> labels;

    /**
     * ArticleModelMapper builds models with this constructor. Java drops the implicit one once the
     * Parcel constructor exists, so it is declared here.
     */
    public ArticleModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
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

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getTopLabel() {
        return topLabel;
    }

    public void setTopLabel(String topLabel) {
        this.topLabel = topLabel;
    }

    public long getHljId() {
        return hljId;
    }

    public void setHljId(long hljId) {
        this.hljId = hljId;
    }

    public UserModel getAuthor() {
        return author;
    }

    public void setAuthor(UserModel author) {
        this.author = author;
    }

    public ArrayList<String> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so one swapped or missing read shifts every value after it.
     */
    protected ArticleModel(Parcel in) {
        id = in.readInt();
        slug = in.readString();
        coverImageUrl = in.readString();
        title = in.readString();
        intro = in.readString();
        createdTime = in.readLong();
        lastUpdatedTime = in.readLong();
        publishTime = in.readLong();
        likeCount = in.readInt();
        viewCount = in.readInt();
        commentCount = in.readInt();
        favoCount = in.readInt();
        info = in.readString();
        topLabel = in.readString();
        hljId = in.readLong();
        // UserModel's class loader lets the nested author be found. A null author written by
        // writeParcelable reads back as null.
        author = in.readParcelable(UserModel.class.getClassLoader());
        // Null labels come back as null, and an empty list comes back as an empty list.
        labels = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(slug);
        dest.writeString(coverImageUrl);
        dest.writeString(title);
        dest.writeString(intro);
        dest.writeLong(createdTime);
        dest.writeLong(lastUpdatedTime);
        dest.writeLong(publishTime);
        dest.writeInt(likeCount);
        dest.writeInt(viewCount);
        dest.writeInt(commentCount);
        dest.writeInt(favoCount);
        dest.writeString(info);
        dest.writeString(topLabel);
        dest.writeLong(hljId);
        dest.writeParcelable(author, flags);
        dest.writeStringList(labels);
    }

    @Override
    public int describeContents() {
        // 0, since nothing in the parcel is a file descriptor.
        return 0;
    }

    /**
     * Parcel and Bundle look up this public static field by the name CREATOR to rebuild articles.
     * newArray serves typed array reads.
     */
    public static final Creator<ArticleModel> CREATOR = new Creator<ArticleModel>() {
        @Override
        public ArticleModel createFromParcel(Parcel in) {
            return new ArticleModel(in);
        }

        @Override
        public ArticleModel[] newArray(int size) {
            return new ArticleModel[size];
        }
    };
}
