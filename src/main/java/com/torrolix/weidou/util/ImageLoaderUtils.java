package com.torrolix.weidou.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Guards image requests: Glide must not be started for an activity that is finishing or destroyed.
 */
public class ImageLoaderUtils {

    /** False for a null context or one whose activity is finishing or destroyed. */
    public static boolean assertValidRequest(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (!(base instanceof Activity) && base instanceof ContextWrapper
                && ((ContextWrapper) base).getBaseContext() != base) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
