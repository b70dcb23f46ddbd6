/*
 * Plain mutable holder for one treasure shown as a same-topic item: ids, texts, a cover image with
 * its width and height, a like count and the posting user. Unlike most models in this package it
 * is not Parcelable, so it cannot be placed in a Bundle directly.
 */
package com.torrolix.weidou.genuine.model;

/**
 * A treasure of the same topic.
 */
public class SameTopicModel {

    private int id;
    private int type;
    private String title;
    private String desc;
    private String coverImageUrl;
    /**
     * Width and height of the cover are kept as plain numbers. A layout can derive an aspect ratio
     * from them (600 by 800 gives 0.75), but with a height of 0 such a ratio is undefined, so a
     * caller must guard against it.
     */
    private int width;
    private int height;
    private int likeCount;
    /**
     * Uses TopicUserModel, not the UserModel used by the message and second-hand models.
     */
    private TopicUserModel topicUserModel;

    public SameTopicModel() {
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

    public TopicUserModel getTopicUserModel() {
        return topicUserModel;
    }

    public void setTopicUserModel(TopicUserModel topicUserModel) {
        this.topicUserModel = topicUserModel;
    }
}
