/*
 * Holds one system message's id, texts, image address, publish time and read status as mutable
 * fields with getters and setters. It has no logic of its own. Unset fields keep Java defaults:
 * null for strings and 0 for numbers.
 */
package com.torrolix.weidou.genuine.model;

/**
 * A system message; readStatus 1 means read.
 */
public class SystemMessageModel {

    private int id;
    private String title;
    private String intro;
    private String content;
    private String imageUrl;
    /**
     * Stored as a long and copied unchanged from the source bean; no unit conversion happens here.
     */
    private long publishTime;
    /**
     * Only stored: no other read-status value is checked or mapped by this class.
     */
    private int readStatus;

    public SystemMessageModel() {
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
