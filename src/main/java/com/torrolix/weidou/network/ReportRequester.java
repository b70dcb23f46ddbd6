/*
 * Posts custom analytics events to a JSON endpoint. getJson flattens a Bundle into a JSON object
 * string. report parses that string back, wraps it with the event name and "Android", and sends it
 * asynchronously through one shared OkHttpClient. An error while building the body drops the
 * event, and network failures are logged from OkHttp's callback.
 */
package com.torrolix.weidou.network;

import android.os.Bundle;
import android.util.Log;

import com.torrolix.weidou.util.LanguageUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's own event report: each event is posted as JSON ({"event", "os", "params"}) to the
 * guides service, next to the Firebase event. Failures are only logged.
 */
public class ReportRequester {
    private static final String TAG = "ReportRequester";
    private static final String REPORT_URL = "https://apps.guides.example/rs1/report/set_event";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client serves all reports, so connections and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** The bundle's values as a JSON object, each value as text ("{}" for null). */
    public static String getJson(Bundle bundle) {
        JSONObject object = new JSONObject();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                try {
                    // Every value is stored as text: an int 3 becomes "3", and a null value
                    // becomes "null".
                    object.put(key, String.valueOf(bundle.get(key)));
                } catch (JSONException e) {
                    Log.w(TAG, "Skipped " + key, e);
                }
            }
        }
        return object.toString();
    }

    public static void report(String name, String json) {
        String body;
        try {
            // Parsing json again nests params as an object rather than as a quoted string;
            // malformed json ends here with a log line and no request.
            body = new JSONObject().put("event", name).put("os", "Android")
                    .put("params", new JSONObject(json)).toString();
        } catch (JSONException e) {
            Log.w(TAG, "Bad params for " + name, e);
            return;
        }
        Request request = new Request.Builder().url(REPORT_URL)
                .addHeader("Accept-Language", LanguageUtil.getLanguageType())
                .post(RequestBody.create(body, JSON)).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "report " + name + " failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response releases its connection back to the shared client.
                response.close();
            }
        });
    }
}
