package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class PpGzBean implements Serializable {
    public String title;
    public String nameFR;
    public String nameCN;
    public String logo;
    public int isfavorit;
    public int id;
}
