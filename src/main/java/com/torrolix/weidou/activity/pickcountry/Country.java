package com.torrolix.weidou.activity.pickcountry;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class Country implements Serializable {
    public String code;
}
