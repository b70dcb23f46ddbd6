package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class ZkHwBean implements Serializable {
    public int height;
    public int width;
    public String title;
    public String desc;
    public CreatorBean creator;
    public String commentCount;
    public String coverImageUrl;
    public int type;
    public int id;
}
