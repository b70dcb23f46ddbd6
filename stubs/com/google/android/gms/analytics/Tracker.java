// Stand-in for Google Analytics v3's Tracker: builds each hit with the tracker's screen name and logs it locally; nothing is sent.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GAv3";

    private final Map<String, String> mParams = new HashMap<>();

    Tracker(String trackingId) {
        if (trackingId != null) {
            mParams.put("&tid", trackingId);
        }
    }

    /** Sent with every later hit; null clears it. */
    public void setScreenName(String screenName) {
        if (screenName == null) {
            mParams.remove("&cd");
        } else {
            mParams.put("&cd", screenName);
        }
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(mParams);
        if (params != null) {
            hit.putAll(params);
        }
        Log.d(TAG, "hit " + hit);
    }
}
