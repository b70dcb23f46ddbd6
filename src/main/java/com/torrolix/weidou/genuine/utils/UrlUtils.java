package com.torrolix.weidou.genuine.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class UrlUtils {

    protected UrlUtils() {
    }

    /**
     * The raw value of the first query parameter named {@code name}, or null when the URL has no
     * such parameter. Only the part between '?' and '#' is searched; the value is not decoded.
     */
    public static String getQueryParameter(String url, String name) {
        if (url == null || name == null) {
            return null;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return null;
        }
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : pair.substring(eq + 1);
            }
        }
        return null;
    }

    /** Like {@link #getQueryParameter} but URL-decoded, for free text such as a search keyword. */
    public static String getQueryString(String url, String name) {
        String value = getQueryParameter(url, name);
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /** The launch intent of an installed app, or null when the app is not installed. */
    public static Intent getAppOpenIntentByPackageName(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
