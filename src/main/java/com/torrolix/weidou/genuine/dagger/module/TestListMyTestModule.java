/*
 * Carries one of the user's own tests as plain mutable fields with a getter and setter pair each,
 * with no checks or derived values; being Serializable, an instance can be passed whole in an
 * Intent or Bundle extra.
 */
package com.torrolix.weidou.genuine.dagger.module;

import java.io.Serializable;

/**
 * One of the user's own public tests, parsed from JSON by its field names.
 */
public class TestListMyTestModule implements Serializable {

    private int id;
    /**
     * Held as a long, unlike the int id and treasureId, so values beyond the int range fit.
     */
    private long testinId;
    private int treasureId;
    private String title;
    private String img;
    /**
     * Kept as text; nothing here parses or formats it.
     */
    private String price;
    private String head;
    private int plan;
    /**
     * Type, status and buttonType are raw ints with no mapping in this class; callers decide what
     * each value means.
     */
    private int type;
    private int status;
    private int buttonType;
    /**
     * Both tracking fields are stored as given and stay null when never set.
     */
    private String tracking;
    private String trackingNo;

    /**
     * Leaves every int and the long at 0 and every String null until a setter or deserializer
     * fills it.
     */
    public TestListMyTestModule() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getTestinId() {
        return testinId;
    }

    public void setTestinId(long testinId) {
        this.testinId = testinId;
    }

    public int getTreasureId() {
        return treasureId;
    }

    public void setTreasureId(int treasureId) {
        this.treasureId = treasureId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getTracking() {
        return tracking;
    }

    public void setTracking(String tracking) {
        this.tracking = tracking;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    public void setTrackingNo(String trackingNo) {
        this.trackingNo = trackingNo;
    }
}
