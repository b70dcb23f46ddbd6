package com.torrolix.weidou.genuine.utils;

import com.torrolix.weidou.BuildConfig;

/**
 * Reads the build flavor: "beta..." flavors talk to the test servers, "prod..." release builds
 * to the live ones.
 */
public class BuildUtils {

    private BuildUtils() {
    }

    public static boolean isBeta() {
        return BuildConfig.FLAVOR.startsWith("beta");
    }

    public static boolean isProdRelease() {
        return BuildConfig.FLAVOR.startsWith("prod") && "release".equals(BuildConfig.BUILD_TYPE);
    }
}
