package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class HomeHeadBean implements Serializable {
    public String iconNew;
    public String name;
    public String id;
    public String description;
    public int modCode;
    public String modName;
    public String queryParam;
}
