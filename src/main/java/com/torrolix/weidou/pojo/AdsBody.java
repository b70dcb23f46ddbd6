/*
 * Parses one ad entry from a JSON object into public fields.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsBody {
    public String type = "ads";
    public Integer id;
    public String title;
    public String content;
    public Integer duration = 3;
    public String website;

    public AdsBody(JSONObject adsItem){
        try {
            id = adsItem.getInt("id");
            title = adsItem.getString("title");
            content = adsItem.getString("content");
            // A JSONException on any key stops parsing at that point. For example, a missing
            // duration keeps the default 3 and leaves website null.
            duration = adsItem.getInt("duration");
            website = adsItem.getString("website");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
