package com.torrolix.weidou.pojo;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class BrandsListBody implements Serializable {
    public String title;
    public String id;
}
