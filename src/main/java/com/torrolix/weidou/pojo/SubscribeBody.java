/*
 * Reads a subscribe response. status is required, while error is copied only when the key is
 * present, so error stays null when the reply has no such key.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeBody {
    public String status;
    public String error;

    public SubscribeBody(JSONObject object) {
        try {
            this.status = object.getString("status");
            if (object.has("error")) {
                this.error = object.getString("error");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
