package com.torrolix.weidou.genuine.event;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's analytics events to Firebase Analytics. Where Firebase cannot start (no
 * FirebaseApp, as under Robolectric) the events are only written to the log.
 */
public class EventLogger {
    private static final String TAG = "EventLogger";

    private final Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    public EventLogger(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The Firebase Analytics instance, created on first use; null when Firebase cannot start.
     */
    public FirebaseAnalytics getInstance() {
        if (mFirebaseAnalytics == null) {
            try {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
            } catch (RuntimeException | LinkageError e) {
                Log.w(TAG, "Firebase Analytics is not available: " + e);
            }
        }
        return mFirebaseAnalytics;
    }

    public void logFirebase(String name, Bundle params) {
        Log.d(TAG, name + " " + params);
        FirebaseAnalytics analytics = getInstance();
        if (analytics == null) {
            return;
        }
        try {
            analytics.logEvent(name, params);
        } catch (RuntimeException e) {
            Log.w(TAG, "logEvent failed: " + e);
        }
    }

    public void log(String name, Bundle params) {
        logFirebase(name, params);
    }

    public void setUserId(String userId) {
        FirebaseAnalytics analytics = getInstance();
        if (analytics == null) {
            return;
        }
        try {
            analytics.setUserId(userId);
        } catch (RuntimeException e) {
            Log.w(TAG, "setUserId failed: " + e);
        }
    }
}
