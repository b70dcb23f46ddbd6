package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class GzFragmentBean implements Serializable {
    public boolean isRv;
    public boolean isPp;
    public int id;
    public int type;
    public String description;
    public String title;
    public String commentNum;
    public String likeNum;
    public String coverImg;
    public List<String> tag;
    public int isAmz;
    public int ptype;
}
