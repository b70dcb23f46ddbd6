package com.torrolix.weidou.pojo;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class PostBody implements Serializable {
    public String title;
    public String views;
    public boolean is_favorite;
    public String post_image;
    public String date;
    public boolean modified;
    public String content;
    public String id;
    public String permalink;
}
