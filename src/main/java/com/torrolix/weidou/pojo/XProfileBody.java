/*
 * Reads extra profile fields from a nested JSON object. birthday is optional, while gender,
 * location and phone are read in that order, and a missing one leaves that field and the fields
 * after it null.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class XProfileBody {
    public String birthday;
    public String gender;
    public String location;
    public String phone;

    public XProfileBody(JSONObject object) {
        try {
            if (object.has("birthday")) {
                this.birthday = object.getString("birthday");
            }
            this.gender = object.getString("gender");
            this.location = object.getString("location");
            this.phone = object.getString("phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
