package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SearchTopicBean implements Serializable {
    public int id;
    public String title;
    public String coverImageUrl;
    public int select;
    public int itemsCount;
    public int group;
    public int itemsViewCount;
}
