package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class DynamicMenuItemBean implements Serializable {
    public String title;
    public String url;
}
