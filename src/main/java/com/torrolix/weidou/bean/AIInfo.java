/*
 * Holds one mall entry of a channel: its id, card type and batch version, its shop name, link and
 * text offers, and the sections that group its products. Only sign has a setter, so it is the one
 * value callers change on an entry after it is parsed; every other field stays as read.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class AIInfo implements Serializable {
    private int id;
    private boolean sign;
    private int cardType;
    private int batchVersion;
    private String mallLink;
    private String deliveryInfo;
    private String welcomeOffer;
    private String studentOffer;
    private String mallName;
    private String mallDescription;
    /**
     * Each section carries its own name, link, code list and product list; a missing key leaves
     * this null.
     */
    private List<AISection> sectionList;

    public int getId() {
        return id;
    }

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public int getCardType() {
        return cardType;
    }

    public int getBatchVersion() {
        return batchVersion;
    }

    public String getMallLink() {
        return mallLink;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getWelcomeOffer() {
        return welcomeOffer;
    }

    public String getStudentOffer() {
        return studentOffer;
    }

    public String getMallName() {
        return mallName;
    }

    public String getMallDescription() {
        return mallDescription;
    }

    public List<AISection> getSectionList() {
        return sectionList;
    }
}
