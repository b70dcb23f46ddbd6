package com.torrolix.weidou.pojo;

import com.torrolix.weidou.util.DisplayUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One brand of the brand list: id, title and logo ("image").
 */
public class BrandsListBody {
    public Integer id;
    public String title;
    public String brand_image;

    /**
     * Every key is required. Parsing stops at the first missing one, leaving it and the later
     * fields null.
     */
    public BrandsListBody(JSONObject object) {
        try {
            this.id = object.getInt("id");
            this.title = object.getString("title");
            this.brand_image = DisplayUtil.encodeImageUrl(object.getString("image"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
