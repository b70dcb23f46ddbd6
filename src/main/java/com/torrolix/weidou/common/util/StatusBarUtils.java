package com.torrolix.weidou.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;

import androidx.core.view.WindowCompat;

/**
 * Lets a screen draw under a transparent status bar with dark icons.
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static void setStatusBarTransparenLight(Activity activity) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
    }
}
