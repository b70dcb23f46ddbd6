// Stand-in for Huawei HMS location's FusedLocationProviderClient: keeps the registered callbacks; without HMS Core no fix ever arrives.
package com.huawei.hms.location;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FusedLocationProviderClient {

    private final List<LocationCallback> mCallbacks = new ArrayList<>();

    FusedLocationProviderClient() {
    }

    public void requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeLocationUpdates(LocationCallback callback) {
        mCallbacks.remove(callback);
    }
}
