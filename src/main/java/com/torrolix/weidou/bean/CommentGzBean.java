package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class CommentGzBean implements Serializable {
    public int isfavorit;
    public int id;
    public String name;
    public String img;
}
