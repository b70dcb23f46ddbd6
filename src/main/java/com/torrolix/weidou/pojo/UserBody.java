/*
 * Holds an account's identity fields parsed from JSON. The nested "xprofile" object is handed to
 * XProfileBody, which reads birthday, gender, location and phone from it.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserBody {
    public Integer id;
    public String username;
    public String nicename;
    public String email;
    public String displayname;
    public String nickname;
    public String avatar;
    public XProfileBody xprofile;

    /**
     * The no-argument form leaves every field null except id, which is set to 0.
     */
    public UserBody() {
        this.id = 0;
    }

    public UserBody(JSONObject object) {
        try {
            this.id = object.getInt("id");
            this.username = object.getString("username");
            this.nicename = object.getString("nicename");
            this.email = object.getString("email");
            this.displayname = object.getString("displayname");
            this.nickname = object.getString("nickname");
            this.avatar = object.getString("avatar");
            // Read last, so a missing or non-object "xprofile" key leaves xprofile null while the
            // identity fields are already filled.
            JSONObject profile = object.getJSONObject("xprofile");
            if (profile != null) {
                this.xprofile = new XProfileBody(profile);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
