// Stand-in for Huawei HMS location's LocationRequest: the wanted accuracy and update intervals.
package com.huawei.hms.location;

/**
 * Stores the settings, but unlike HMS it has no getters, so nothing reads them back.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private int mPriority = 102;
    private long mInterval = 3600000L;
    private long mFastestInterval = 600000L;

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }
}
