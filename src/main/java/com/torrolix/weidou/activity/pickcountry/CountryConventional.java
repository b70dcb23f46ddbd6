package com.torrolix.weidou.activity.pickcountry;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class CountryConventional implements Serializable {
    public String name;
    public String code;
}
