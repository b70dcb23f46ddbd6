/*
 * Holds one info entry of a search result, read only through its getters. Every value except id is
 * kept as text, so counts and prices reach the screen exactly as the server wrote them, with no
 * number parsing here.
 */
package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SearchInfoBean implements Serializable {
    private String type;
    private String brandLogoUrl;
    /**
     * The counts are strings here, unlike the int counts of SearchArticleBean, so a missing key
     * gives null rather than 0.
     */
    private String commentCount;
    private String likeCount;
    private String rabbitType;
    private String title;
    private String endTime;
    /**
     * The only numeric field: a missing key gives 0, and a value that is not a whole number makes
     * Gson fail the whole parse.
     */
    private int id;
    private String subjectName;
    private String color;
    /**
     * Both prices are plain text, so any comparison or arithmetic must parse them first.
     */
    private String discountPrice;
    private String originalPrice;
    private String brandName;

    public String getType() {
        return type;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getRabbitType() {
        return rabbitType;
    }

    public String getTitle() {
        return title;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getColor() {
        return color;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getBrandName() {
        return brandName;
    }
}
