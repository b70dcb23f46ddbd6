package com.torrolix.weidou.activity.pickcountry;

/**
 * The language of the country and city names; key is the name's key in the data files.
 */
public enum Language {
    SIMPLIFIED_CHINESE("zh"),
    ENGLISH("en");

    public final String key;

    Language(String key) {
        this.key = key;
    }
}
