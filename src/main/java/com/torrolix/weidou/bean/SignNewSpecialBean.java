package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SignNewSpecialBean implements Serializable {
    public String type;
    public int advCountry;
    public String advContent;
    public String advUrl;
    public int infoId;
    public String advImg;
    public String name;
    public String advBanner;
    public int advId;
}
