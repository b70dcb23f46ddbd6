package com.torrolix.weidou.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Pixel conversions and screen size for the legacy screens.
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /** Screen height in pixels. */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * Makes an image URL from the server safe to load: the file name (after the last "/") is
     * percent-encoded as UTF-8, spaces as "%20"; "https://x.example/up/a b.jpg" gives
     * "https://x.example/up/a%20b.jpg".
     */
    public static String encodeImageUrl(String url) throws UnsupportedEncodingException {
        if (url == null) {
            return null;
        }
        int slash = url.lastIndexOf('/');
        String name = url.substring(slash + 1);
        return url.substring(0, slash + 1) + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
    }
}
