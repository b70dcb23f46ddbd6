/*
 * Builds a profile from a JSON user record. It renames keys (id to user_id, screen_name to name),
 * maps gender codes to single letters and builds an email address from the id.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileBody {
    public Integer user_id;
    public String name;
    public String email;
    public String gender;
    public String birthday;
    public String location;
    public String avatar_hd;

    public UserProfileBody(JSONObject object) {
        try {
            this.user_id = object.getInt("id");
            this.email = "wb" + this.user_id + "@mailhost.example";
            this.name = object.getString("screen_name");
            this.avatar_hd = object.getString("avatar_hd");
            // Lowercase "m" and "f" become "M" and "F"; any other value, including uppercase,
            // becomes "N".
            switch (object.getString("gender")) {
                case "m":
                    this.gender = "M";
                    break;
                case "f":
                    this.gender = "F";
                    break;
                default:
                    this.gender = "N";
                    break;
            }
            // birthday is optional. Without it the field stays null and parsing continues to
            // location.
            if (object.has("birthday")) {
                this.birthday = object.getString("birthday");
            }
            this.location = object.getString("location");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
