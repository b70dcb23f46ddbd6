/*
 * Parses a feed item whose keys vary by type: id, title, type and image are required, and the rest
 * are read only when present.
 */
package com.torrolix.weidou.pojo;

import com.torrolix.weidou.util.DisplayUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class GeneralListBody {
	public Integer id;
	public String type;
	public Boolean exclusive = false;
	public String expires;
	public Boolean expires_key = false;
	public Integer expires_type = 0;
	public String title;
	public String category;
	public String brand = "";
	public String post_image;
	public String date;
	public Boolean china = false;
	public String url = "";
	public int fromType;

	public GeneralListBody(JSONObject s) {
		try {
			// A missing required key throws and ends parsing. Because category is read before
			// image, an object lacking image keeps its category but leaves every later optional
			// field at its default.
			this.id = s.getInt("id");
			this.title = s.getString("title");
			this.type = s.getString("type");
			if (s.has("category")) {
				this.category = s.getString("category");
			}
			this.post_image = DisplayUtil.encodeImageUrl(s.getString("image"));
			if (s.has("exclusive"))
				this.exclusive = s.getBoolean("exclusive");
			if (s.has("expires_key"))
				this.expires_key = s.getBoolean("expires_key");
			if (s.has("date"))
				this.date = s.getString("date");
			if (s.has("expires"))
				this.expires = s.getString("expires");
			if (s.has("expire_type"))
				this.expires_type = s.getInt("expire_type");
			if (s.has("deliver_china"))
				this.china = s.getBoolean("deliver_china");
			if (s.has("url"))
				this.url = s.getString("url");
			if (s.has("brand"))
				this.brand = s.getString("brand");
			if (s.has("fromType"))
				this.fromType = s.getInt("fromType");
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
	}
	/**
	 * Compares by id only and takes a GeneralListBody rather than an Object, so it overloads
	 * equals instead of overriding it. Calls through an Object-typed reference, such as
	 * ArrayList.contains, use identity comparison instead.
	 */
	public boolean equals(GeneralListBody g) {
		if (g == null) {
			return false;
		}
		return this.id.equals(g.id);
	}
}
