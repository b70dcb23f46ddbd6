/*
 * Holds one coupon as a plain bean with a no-argument constructor and a getter and setter for each
 * field, so it can be filled field by field and passed between screens as a Serializable.
 */
package com.torrolix.weidou.genuine.dagger.module;

import java.io.Serializable;

/**
 * One coupon of the user's coupon list, parsed from JSON by its field names. selectStaues marks
 * the coupon the user picked in the list.
 */
public class MycouponListModule implements Serializable {

    /**
     * Numeric coupon id, which stays 0 until it is set.
     */
    private int id;
    private String title;
    private String img;
    /**
     * The price is kept as text, as received, and is not parsed into a number here.
     */
    private String price;
    private int activationType;
    /**
     * Both dates are plain strings; nothing here parses or compares them.
     */
    private String insertDate;
    private String expirationDate;
    /**
     * Starts as false, so a coupon whose data lacks this value begins unselected.
     */
    private boolean selectStaues;

    /**
     * The no-argument constructor lets a parser create the object before it sets the fields.
     */
    public MycouponListModule() {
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

    public int getActivationType() {
        return activationType;
    }

    public void setActivationType(int activationType) {
        this.activationType = activationType;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * This boolean getter uses the get prefix rather than is, matching the field name.
     */
    public boolean getSelectStaues() {
        return selectStaues;
    }

    public void setSelectStaues(boolean selectStaues) {
        this.selectStaues = selectStaues;
    }
}
