package com.torrolix.weidou.genuine.utils;

import android.content.Context;

/**
 * The screens' name for the Play services check; the check is the data layer's
 * {@link com.peldezo.data.util.OSUtils#isGooglePlayServicesAvailable}.
 */
public class GoogleApiUtils {

    private GoogleApiUtils() {
    }

    /** True when Google Play services are installed and usable, so FCM can carry the pushes. */
    public static boolean isGooglePlayServicesAvailable(Context context) {
        return context != null && com.peldezo.data.util.OSUtils.isGooglePlayServicesAvailable(context);
    }
}
