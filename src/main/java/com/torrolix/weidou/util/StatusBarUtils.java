package com.torrolix.weidou.util;

import android.app.Activity;

/**
 * The name the legacy ads screen imports; the work is
 * com.torrolix.weidou.common.util.StatusBarUtils.
 */
public class StatusBarUtils {

    public static void setStatusBarTransparenLight(Activity activity) {
        com.torrolix.weidou.common.util.StatusBarUtils.setStatusBarTransparenLight(activity);
    }
}
