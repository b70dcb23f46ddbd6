package com.torrolix.weidou.util;

import android.content.Context;

/**
 * The resale location cache (country, city and the time they were chosen), in its own file.
 */
public class ResaleSpUtil extends SpUtil {
    private static final String FILE_NAME = "ecentime_resale";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private ResaleSpUtil(Context context) {
        super(context, FILE_NAME);
    }

    public static ResaleSpUtil getInstance(Context context) {
        return new ResaleSpUtil(context);
    }

    /** True when more than 24 hours have passed since the given System.currentTimeMillis(). */
    public static boolean isMoreThan24Hours(long time) {
        return System.currentTimeMillis() - time > DAY_MILLIS;
    }
}
