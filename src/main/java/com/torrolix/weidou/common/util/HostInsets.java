/*
 * Reports the bottom navigation-bar inset of an activity window in px or dp, returning 0 below API
 * 35, where edgeToEdge is false.
 */
package com.torrolix.weidou.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Helpers for edge-to-edge window metrics.
 */
public final class HostInsets {

    private HostInsets() {}

    public static boolean edgeToEdge() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    /** Current navigation-bar inset in px. Returns 0 if there are no insets yet. */
    public static int navigationBarBottomPx(Context context) {
        // Non-Activity contexts, such as the application context, have no window to read, so they
        // yield 0.
        if (!edgeToEdge() || !(context instanceof Activity)) return 0;
        Activity activity = (Activity) context;
        View decor = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        // Root insets are null until the decor view is attached.
        if (insets == null) return 0;
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
    }

    /** Same inset expressed in dp. */
    public static double navigationBarBottomDp(Context context) {
        // E.g. 126 px at density 3.0 gives 42.0 dp.
        return (double) navigationBarBottomPx(context) / context.getResources().getDisplayMetrics().density;
    }
}
