/*
 * Reads a color resource with a null theme, ignoring the activity's theme.
 */
package com.torrolix.weidou.util;

import android.app.Activity;

public class ColorHelper {
    public static int getColorFromResources(Activity activity,int resId) {
        return activity.getResources().getColor(resId, null);
    }
}
