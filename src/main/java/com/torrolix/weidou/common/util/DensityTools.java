/*
 * Static helpers for the screen width and for dp-to-pixel conversion, both read from the context's
 * display metrics.
 */
package com.torrolix.weidou.common.util;

import android.content.Context;
import android.util.TypedValue;

public class DensityTools {

    private DensityTools() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 1.5, 1.3 dp gives 1.95, which rounds to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }
}
