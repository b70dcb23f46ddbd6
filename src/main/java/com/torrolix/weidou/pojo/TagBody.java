/*
 * Copies one tag's id, title, slug, group, post count and description from JSON into public
 * fields.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class TagBody {
    public Integer id;
    public String title;
    public String slug;
    public Integer group;
    public Integer post_count;
    public String description;

    /**
     * The first missing or mistyped key stops parsing. Fields after it stay null, and the
     * exception is only printed.
     */
    public TagBody(JSONObject object){
        try{
            this.id = object.getInt("id");
            this.title = object.getString("title");
            this.slug = object.getString("slug");
            this.group = object.getInt("group");
            this.post_count = object.getInt("post_count");
            this.description = object.getString("description");
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
