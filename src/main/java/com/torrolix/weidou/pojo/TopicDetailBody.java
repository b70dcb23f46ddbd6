/*
 * Holds a topic's full detail parsed from JSON, including its attachment list, where each array
 * element is turned into a DiscountListBody. The image URL passes through
 * DisplayUtil.encodeImageUrl before it is stored.
 */
package com.torrolix.weidou.pojo;

import com.torrolix.weidou.util.DisplayUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailBody {
    public Integer id;
    public String type = "topic";
    public String title;
    public String content;
    public String url;
    public String post_image;
    public String permalink;
    public Boolean is_favorite = false;
    /**
     * Starts as an empty list, so it is non-null even when parsing stops before the attachments
     * key.
     */
    public ArrayList<DiscountListBody> attachments = new ArrayList<DiscountListBody>();
    public ArrayList<TagBody> tags;

    public TopicDetailBody(JSONObject object){
        try {
            this.id = object.getInt("id");
            // type defaults to "topic" and is replaced by the JSON value. If an earlier key or
            // "type" itself is missing, the default stays and every later field is left unset.
            this.type = object.getString("type");
            this.title = object.getString("title");
            this.url = object.getString("url");
            this.content = object.getString("content");
            this.permalink = object.getString("permalink");
            this.post_image = DisplayUtil.encodeImageUrl(object.getString("image"));
            JSONArray array = object.getJSONArray("attachments");
            // Elements are appended in array order. A failure partway keeps the attachments
            // already added.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                DiscountListBody body = new DiscountListBody(obj);
                this.attachments.add(body);
            }
        } catch (JSONException e){
            e.printStackTrace();
        } catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
    }
}
