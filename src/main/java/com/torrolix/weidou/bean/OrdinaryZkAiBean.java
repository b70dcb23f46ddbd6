package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class OrdinaryZkAiBean implements Serializable {
    public int type;
    public int id;
    public String deliveryInfo;
    public String welcomeOffer;
    public String studentOffer;
    public String title;
    public String coverImageUrl;
    public String logo;
    public List<Integer> batchNumbers;
    public int batchVersion;
    public String info;
    public String infoName;
    public String mallName;
    public boolean isLastEndCard;
    public int imgType;
}
