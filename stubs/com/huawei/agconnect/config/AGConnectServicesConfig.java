// Stand-in for Huawei AGConnect's services config: reads values by path from the app's agconnect-services.json asset, if any.
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AGConnectServicesConfig {

    private static final String ASSET = "agconnect-services.json";

    private final JSONObject mConfig;

    private AGConnectServicesConfig(JSONObject config) {
        mConfig = config;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject config = new JSONObject();
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            config = new JSONObject(out.toString("UTF-8"));
        } catch (IOException | org.json.JSONException e) {
            // no config file: every value is absent
        }
        return new AGConnectServicesConfig(config);
    }

    /** The value at a '/'-separated path such as "client/app_id", or null. */
    public String getString(String path) {
        Object node = mConfig;
        for (String part : path.split("/")) {
            if (!(node instanceof JSONObject)) return null;
            node = ((JSONObject) node).opt(part);
        }
        return node == null || node instanceof JSONObject ? null : String.valueOf(node);
    }
}
