package com.torrolix.weidou.common.util;

import android.app.Activity;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Colours the status bar of one screen.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /** Paints the status bar with a colour resource, the content staying below it. */
    public static void setImmersionColor(Activity activity, int colorRes) {
        Window window = activity.getWindow();
        WindowCompat.setDecorFitsSystemWindows(window, true);
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** {@code dark} gives dark icons, for light status bar colours. */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        WindowInsetsControllerCompat controller =
                WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(dark);
    }
}
