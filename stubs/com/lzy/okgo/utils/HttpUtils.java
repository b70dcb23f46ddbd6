// Small stand-in for OkGo 3 (com.lzy.okgo): thread helper.
package com.lzy.okgo.utils;

import android.os.Looper;

import com.lzy.okgo.OkGo;

public final class HttpUtils {

    private HttpUtils() {
    }

    /** Runs at once when called on the main thread, otherwise posts to it. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            OkGo.getInstance().getDelivery().post(runnable);
        }
    }
}
