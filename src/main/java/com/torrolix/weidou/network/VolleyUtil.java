package com.torrolix.weidou.network;

import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.torrolix.weidou.TorroLixApplication;

/**
 * The legacy screens' Volley queue (one for the application) and their event report.
 */
public class VolleyUtil {
    private static RequestQueue sRequestQueue;

    public static synchronized RequestQueue getRequestQueue() {
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(TorroLixApplication.getContext());
        }
        return sRequestQueue;
    }

    /** Sends the event and its parameters to the app's own event report (ReportRequester). */
    public static void report(String name, Bundle params) {
        ReportRequester.report(name, ReportRequester.getJson(params));
    }
}
