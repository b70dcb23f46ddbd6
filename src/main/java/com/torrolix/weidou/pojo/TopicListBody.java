/*
 * Holds a topic summary for lists: id, title, link, type and an image URL passed through
 * DisplayUtil.encodeImageUrl.
 */
package com.torrolix.weidou.pojo;

import com.torrolix.weidou.util.DisplayUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicListBody {

    public Integer id;
    public String type = "topic";
    public String title;
    public String url;
    public String post_image;

    public TopicListBody(JSONObject object) {
        try {
            this.id = object.getInt("id");
            this.title = object.getString("title");
            this.url = object.getString("url");
            this.type = object.getString("type");
            // encodeImageUrl can throw UnsupportedEncodingException. In that case post_image stays
            // null while the other fields are already set.
            this.post_image = DisplayUtil.encodeImageUrl(object.getString("image"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

}
