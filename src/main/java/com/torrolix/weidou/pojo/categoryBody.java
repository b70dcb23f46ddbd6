package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A category a deal belongs to: its id and title.
 */
public class categoryBody {
    public Integer id;
    public String title;

    public categoryBody(JSONObject object) {
        try {
            this.id = object.getInt("id");
            this.title = object.getString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
