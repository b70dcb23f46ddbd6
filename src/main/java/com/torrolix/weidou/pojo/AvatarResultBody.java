/*
 * Reads an avatar upload response: the success flag and, when present, data.avatar passed through
 * DisplayUtil.encodeImageUrl.
 */
package com.torrolix.weidou.pojo;

import com.torrolix.weidou.util.DisplayUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarResultBody {
    public Boolean success = false;
    public String avatar;
    public AvatarResultBody(JSONObject result){
        try {
            // If success is missing or not a boolean, the exception skips everything, so success
            // stays false and avatar stays null.
            success = result.getBoolean("success");
            // data and avatar are optional, and without either one avatar stays null while success
            // keeps its parsed value.
            if (result.has("data")){
                JSONObject dataObject = result.getJSONObject("data");
                if (dataObject.has("avatar")){
                    avatar = DisplayUtil.encodeImageUrl(dataObject.getString("avatar"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
