/*
 * Reads a share response's string status and boolean result from JSON. If status is missing,
 * result is never read and stays null.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBody {
    public String status;
    public Boolean result;

    public ShareBody(JSONObject object) {
        try {
            this.status = object.getString("status");
            this.result = object.getBoolean("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
