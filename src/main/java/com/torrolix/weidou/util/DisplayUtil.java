package com.torrolix.weidou.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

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
     * Makes an image URL from the server safe to load: characters outside the URL syntax (spaces,
     * Chinese file names) are percent-encoded, the rest is kept.
     */
    public static String encodeImageUrl(String url) {
        if (url == null) {
            return null;
        }
        return Uri.encode(url, ":/?&=#%@+,;~*'()!$[]");
    }
}
