/*
 * Holds access and refresh tokens, openid, scope and unionid read from JSON, all as strings.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class WXTokenBody {

    public String access_token = "";
    public String expires_in = "";
    public String refresh_token = "";
    public String openid = "";
    public String scope = "";
    public String unionid = "";

    /**
     * The no-argument form keeps every field as an empty string rather than null.
     */
    public WXTokenBody() {

    }

    /**
     * Parsing stops at the first missing key, and later fields stay empty strings, not null.
     */
    public WXTokenBody(JSONObject object) {
        try {
            this.access_token = object.getString("access_token");
            this.expires_in = object.getString("expires_in");
            this.refresh_token = object.getString("refresh_token");
            this.openid = object.getString("openid");
            this.scope = object.getString("scope");
            this.unionid = object.getString("unionid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
