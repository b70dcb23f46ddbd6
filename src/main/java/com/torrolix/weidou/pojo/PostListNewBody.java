/*
 * Holds one post entry from a JSON object in a layout where flags are integers rather than
 * booleans, with extra expiry, delivery, category and link fields. All parsing happens in the
 * constructor and there are no accessors, so callers read the public fields directly.
 */
package com.torrolix.weidou.pojo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PostListNewBody implements Serializable {

    public Integer id;
    public String type;
    public String title;
    public int exclusive;
    public int expires_key;
    public int expire_type;
    public String expires;
    public int deliver_china;
    public String post_image;
    public String category;
    public String permalink;
    public int is_bug;
    public String brand_name;
    public String post_time;
    public int fromType;
    public String info;
    public String end_time;


    /**
     * Keys are read top to bottom, and the first missing or mistyped one ends parsing. Fields
     * after it keep their defaults (null for objects, 0 for ints), and the exception is printed,
     * not rethrown.
     */
    public PostListNewBody(JSONObject object) {
        try {
            this.id = object.getInt("id");
            this.type = object.getString("type");
            this.title = object.getString("title");
            // exclusive, expires_key, expire_type, deliver_china, is_bug and fromType are read
            // with getInt, so a JSON true/false in any of them fails the parse.
            this.exclusive = object.getInt("exclusive");
            this.expires_key = object.getInt("expires_key");
            this.expire_type = object.getInt("expire_type");
            this.expires = object.getString("expires");
            this.deliver_china = object.getInt("deliver_china");
            // Key "image" feeds post_image and key "endTime" feeds end_time; the other keys match
            // their field names.
            this.post_image = object.getString("image");
            this.category = object.getString("category");
            this.permalink = object.getString("permalink");
            this.is_bug = object.getInt("is_bug");
            this.post_time = object.getString("post_time");
            this.fromType = object.getInt("fromType");
            this.brand_name = object.getString("brand_name");
            this.info = object.getString("info");
            this.end_time = object.getString("endTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
