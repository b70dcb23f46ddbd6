package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class CommentGzBean implements Serializable {
    public int isfavorit;
    public int id;
}
