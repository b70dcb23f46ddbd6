// Stand-in for React Native's UiThreadUtil: posts work to the main (UI) thread.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {

    private static Handler sMainHandler;

    private UiThreadUtil() {
    }

    private static synchronized Handler mainHandler() {
        if (sMainHandler == null || sMainHandler.getLooper() != Looper.getMainLooper()) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /** Always posted, never run inline, even on the UI thread. */
    public static void runOnUiThread(Runnable runnable) {
        mainHandler().post(runnable);
    }
}
