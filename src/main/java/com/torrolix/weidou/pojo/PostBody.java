package com.torrolix.weidou.pojo;

import com.torrolix.weidou.util.DisplayUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An article of the legacy post screen.
 */
public class PostBody {
    public Integer id;
    public String title;
    public String views;
    public Boolean is_favorite = false;
    public String post_image;
    public String date = "";
    public Boolean modified = false;
    public String content;
    public String permalink;

    /**
     * Every key is required. Parsing stops at the first missing one, leaving it and the later
     * fields at their defaults.
     */
    public PostBody(JSONObject object) {
        try {
            this.id = object.getInt("id");
            this.title = object.getString("title");
            this.views = object.getString("views");
            this.is_favorite = object.getBoolean("favorite");
            this.date = object.getString("date");
            this.modified = object.getBoolean("modified");
            this.content = object.getString("content");
            this.permalink = object.getString("permalink");
            this.post_image = DisplayUtil.encodeImageUrl(object.getString("image"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
