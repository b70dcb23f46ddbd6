/*
 * Holds one post entry read from a JSON object. The constructor copies each expected key into a
 * public field, and the getter/setter pairs read or replace those same fields. Every field is a
 * String, Integer or boolean, so instances can be serialized whole through Serializable without
 * extra code.
 */
package com.torrolix.weidou.pojo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PostListBody implements Serializable {

    public Integer id;
    public String title;
    public String type;
    public String date;
    public String post_image;
    public String brand_name;
    public String post_time;
    public boolean is_bug;
    public boolean exclusive;
    public String info;

    /**
     * Keys are read in the order shown, and getInt/getString/getBoolean throw on a missing or
     * mistyped key. The first failure stops the copy: earlier fields stay set, every later field
     * keeps its default (null or false), and the exception is only printed, never passed to the
     * caller.
     */
    public PostListBody(JSONObject object) {
        try {
            this.id = object.getInt("id");
            this.title = object.getString("title");
            this.type = object.getString("type");
            this.date = object.getString("date");
            // The JSON key is "image", not "post_image".
            this.post_image = object.getString("image");
            this.brand_name = object.getString("brand_name");
            this.post_time = object.getString("post_time");
            // Both flags are read as JSON booleans here, while PostListNewBody reads the same keys
            // as integers.
            this.is_bug = object.getBoolean("is_bug");
            this.exclusive = object.getBoolean("exclusive");
            this.info = object.getString("info");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The fields are also public, so these accessors and direct field access reach the same
     * storage.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPost_image() {
        return post_image;
    }

    public void setPost_image(String post_image) {
        this.post_image = post_image;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public boolean isIs_bug() {
        return is_bug;
    }

    public void setIs_bug(boolean is_bug) {
        this.is_bug = is_bug;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

}
