package com.torrolix.weidou.util;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Logs a caught exception and records it with Crashlytics as a non-fatal, when Crashlytics runs.
 */
public class ExceptionUtil {

    public static void printAndRecord(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
        try {
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (RuntimeException e) {
            // Firebase is not initialised (consent not given yet, or a test run).
        }
    }
}
