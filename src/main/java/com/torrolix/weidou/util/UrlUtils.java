package com.torrolix.weidou.util;

/**
 * The name one legacy screen imports; the parsing is com.torrolix.weidou.genuine.utils.UrlUtils.
 */
public class UrlUtils {

    public static String getQueryParameter(String url, String name) {
        return com.torrolix.weidou.genuine.utils.UrlUtils.getQueryParameter(url, name);
    }
}
