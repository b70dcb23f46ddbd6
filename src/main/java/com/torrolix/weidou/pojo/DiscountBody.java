/*
 * Turns one deal JSON object into a set of flat fields plus three child lists, categories, brands
 * and attachments, with each element built by its own class from the matching JSON array. Scalar
 * fields are read first and then the arrays in that order. The image URL passes through
 * DisplayUtil.encodeImageUrl before it is stored.
 */
package com.torrolix.weidou.pojo;

import com.torrolix.weidou.util.DisplayUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscountBody {
	public Integer id;					//	id	
	public String type = "deal";		//	type
	public String title;				//	title
	public String website;				//	website
	public String website_man;					//  website_man
	public Boolean exclusive = false;
	public String expires;
	public Boolean expires_key = false;
	public Integer expires_type = 0;
	public String date = "";
	public String content;
	public String code;
	public String permalink;			//	permalink
	public Boolean china = false;
	public String post_image;
	public Boolean payment_ali = false;
	public Boolean payment_pp = false;
	public Boolean modified = false;
    public Boolean is_favorite = false;
	public String user_like = "";
	public ArrayList<categoryBody> categories = new ArrayList<categoryBody>();	// categories				
	public ArrayList<BrandListBody> brands = new ArrayList<BrandListBody>();
	public ArrayList<DiscountListBody> attachments = new ArrayList<DiscountListBody>();
	
	

    /**
     * Several JSON keys differ from the field names: expire_type fills expires_type, deliver_china
     * fills china, favorite fills is_favorite and image fills post_image.
     */
    public DiscountBody(JSONObject jsonObject){
    	 try {
    		// Every read sits in one try block, so a missing key stops parsing there. For example,
    		// if user_like is absent, post_image is already set but categories, brands and
    		// attachments stay empty.
    		this.id = jsonObject.getInt("id");
    		this.type = jsonObject.getString("type");
    		this.title = jsonObject.getString("title");
    		this.website = jsonObject.getString("website");
    		this.website_man = jsonObject.getString("website_man");
    		this.exclusive = jsonObject.getBoolean("exclusive");
    		this.expires = jsonObject.getString("expires");
    		this.expires_key = jsonObject.getBoolean("expires_key");
    		this.expires_type = jsonObject.getInt("expire_type");
    		this.date = jsonObject.getString("date");
    		this.modified = jsonObject.getBoolean("modified");
    		this.content = jsonObject.getString("content");
    		this.code = jsonObject.getString("code");
    		this.permalink = jsonObject.getString("permalink");
    		this.china = jsonObject.getBoolean("deliver_china");
    		this.payment_ali = jsonObject.getBoolean("payment_ali");
    		this.payment_pp = jsonObject.getBoolean("payment_pp");
            this.is_favorite = jsonObject.getBoolean("favorite");
    		// The encoding step can throw UnsupportedEncodingException, which is caught separately
    		// below and has the same effect as a JSON failure.
    		this.post_image = DisplayUtil.encodeImageUrl(jsonObject.getString("image"));
            this.user_like = jsonObject.getString("user_like");
    		JSONArray cartsArray = jsonObject.getJSONArray("categories");
	    	for (int i = 0; i < cartsArray.length(); i++) {
	    		JSONObject carts = cartsArray.getJSONObject(i);
	    		categoryBody categoryBody = new categoryBody(carts);
		    	categories.add(categoryBody);
	    	}
	    	// If categories parsed but brands is missing, categories keeps its items while brands
	    	// and attachments remain empty.
	    	JSONArray brandsArray = jsonObject.getJSONArray("brands");
	    	for (int i = 0; i < brandsArray.length(); i++) {
	    		JSONObject brandsObject = brandsArray.getJSONObject(i);
	    		BrandListBody BrandListBody = new BrandListBody(brandsObject);
		    	brands.add(BrandListBody);
	    	}
	    	JSONArray attachmentsArray = jsonObject.getJSONArray("attachments");
	    	for (int i = 0; i < attachmentsArray.length(); i++) {
	    		JSONObject attachmentsObject = attachmentsArray.getJSONObject(i);
	    		DiscountListBody discountListBody = new DiscountListBody(attachmentsObject);
		    	attachments.add(discountListBody);
	    	}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
		
}
