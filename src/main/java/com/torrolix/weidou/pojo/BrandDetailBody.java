/*
 * Holds a brand's details parsed from JSON, plus a growing list of attachment items that are each
 * built as a DiscountListBody. The constructor reads the scalar fields and the first attachments
 * array. addList appends the attachments of a further JSON object to the same list.
 */
package com.torrolix.weidou.pojo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandDetailBody implements Serializable {
	public Integer id;
	public String title;
	public String permalink;
	public String website;
	public String customer_service;
	public String deliver_info;
	public Boolean china = false;
	public Boolean hot_brand = false;
	public String content;
	public String url;
	public List<String> subtype = new ArrayList<String>();
    public Boolean is_favorite = false;
    public String post_image;
	public ArrayList<DiscountListBody> attachments = new ArrayList<DiscountListBody>();
    public ArrayList<TagBody> tags;
	public BrandDetailBody(JSONObject list) {
		try {
			// All reads share one try block, so the first missing or mistyped key ends parsing and
			// leaves later fields at their initial values. The scalars come before attachments, so
			// such a failure leaves the list empty.
			id = list.getInt("id");
			title = list.getString("title");
            permalink = list.getString("permalink");
			website = list.getString("website");
			customer_service = list.getString("customer_service");
			deliver_info = list.getString("deliver_info");
			china = list.getBoolean("deliver_china");
			hot_brand = list.getBoolean("hot_brand");
			content = list.getString("content");
            is_favorite = list.getBoolean("favorite");
            post_image = list.getString("image");
			JSONArray attachmentsArray = list.getJSONArray("attachments");
			for (int i = 0; i < attachmentsArray.length(); i++) {
				JSONObject attachmentsObject = attachmentsArray.getJSONObject(i);
				// DiscountListBody catches its own parse errors, so a malformed entry is still
				// added with whatever fields it managed to read.
				DiscountListBody discountListBody = new DiscountListBody(attachmentsObject);
		    	attachments.add(discountListBody);
	    	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends without clearing, so passing the same JSON twice adds every attachment twice, and
	 * entries added before an exception stay in the list.
	 */
	public void addList(JSONObject list) {
		try {
			JSONArray attachmentsArray = list.getJSONArray("attachments");
			for (int i = 0; i < attachmentsArray.length(); i++) {
				JSONObject attachmentsObject = attachmentsArray.getJSONObject(i);
				DiscountListBody discountListBody = new DiscountListBody(attachmentsObject);
		    	attachments.add(discountListBody);
	    	}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
