/*
 * Parses one list entry from a JSON object into public fields, and is Serializable so instances
 * can be stored or passed in serialized form. All reads share a single try block and stop at the
 * first missing or mistyped key.
 */
package com.torrolix.weidou.pojo;

import com.torrolix.weidou.util.DisplayUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscountListBody implements Serializable {
	public String type = "deal";
	public String title;
	public String info;
	public Integer id;
	public Boolean exclusive= false;
	public String expires;
	public Boolean expires_key = false;
	public Integer expires_type = 0;
	public Boolean china= false;
	public String post_image;
	public String category;
	public String brand;
	public String permalink;
	public boolean is_bug;
	public int fromType;
	public String brand_name;
	public String post_time;
	public boolean isNull;
	public DiscountListBody(JSONObject postObject){
		try {
			// Keys are read in a fixed order. For example, a missing is_bug leaves info,
			// post_time, fromType and brand_name unset, while earlier fields keep their parsed
			// values.
			this.id = postObject.getInt("id");
			this.type = postObject.getString("type");
			this.title = postObject.getString("title");
			this.exclusive = postObject.getBoolean("exclusive");
			this.expires_key = postObject.getBoolean("expires_key");
			// The JSON key here is expire_type, not expires_type. Likewise deliver_china fills
			// china, and image fills post_image after passing through DisplayUtil.encodeImageUrl.
			this.expires_type = postObject.getInt("expire_type");
			this.expires = postObject.getString("expires");
			this.china = postObject.getBoolean("deliver_china");
			this.post_image = DisplayUtil.encodeImageUrl(postObject.getString("image"));
			this.category = postObject.getString("category");
			this.brand = postObject.getString("brand");
			this.permalink = postObject.getString("permalink");
			this.is_bug = postObject.getBoolean("is_bug");
			this.info = postObject.getString("info");
			this.post_time = postObject.getString("post_time");
			this.fromType = postObject.getInt("fromType");
			this.brand_name = postObject.getString("brand_name");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}

}
