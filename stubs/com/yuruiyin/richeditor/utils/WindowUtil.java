// Small stand-in for RichEditor (com.yuruiyin.richeditor): screen size.
package com.yuruiyin.richeditor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class WindowUtil {

    private WindowUtil() {
    }

    /** Width and height of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
