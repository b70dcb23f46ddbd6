// Stand-in for Huawei HMS location's LocationResult: the fixes of one update.
package com.huawei.hms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public class LocationResult {

    private final List<Location> mLocations;

    public LocationResult(List<Location> locations) {
        mLocations = locations == null ? Collections.emptyList() : locations;
    }

    public List<Location> getLocations() {
        return mLocations;
    }
}
