package com.torrolix.weidou.pojo;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class BrandListBody implements Serializable {
    public String title;
    public int id;
    public String post_image;
}
