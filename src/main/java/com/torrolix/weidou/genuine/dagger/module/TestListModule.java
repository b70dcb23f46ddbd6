/*
 * Carries one entry of a test list as plain mutable fields, one getter and setter pair per field;
 * nothing is checked or derived, so each getter returns exactly what was last set or deserialized,
 * and being Serializable an instance can travel whole as an Intent or Bundle extra.
 */
package com.torrolix.weidou.genuine.dagger.module;

import java.io.Serializable;

/**
 * One public test (free trial) of the trial lists, parsed from JSON by its field names.
 */
public class TestListModule implements Serializable {

    private int id;
    private String title;
    private String img;
    /**
     * Price stays text, so no number parsing or formatting happens here.
     */
    private String price;
    private int plan;
    private int addCount;
    private int reportCount;

    /**
     * Until set, the ints read 0 and the strings null.
     */
    public TestListModule() {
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

    public int getPlan() {
        return plan;
    }

    public void setPlan(int plan) {
        this.plan = plan;
    }

    public int getAddCount() {
        return addCount;
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public int getReportCount() {
        return reportCount;
    }

    public void setReportCount(int reportCount) {
        this.reportCount = reportCount;
    }
}
