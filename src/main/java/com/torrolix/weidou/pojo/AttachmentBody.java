package com.torrolix.weidou.pojo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A further page of a topic's deals: the "attachments" array of the post.
 */
public class AttachmentBody {
    public ArrayList<DiscountListBody> attachments = new ArrayList<DiscountListBody>();

    /**
     * A missing array leaves the list empty; a bad element stops the loop, keeping the ones read.
     */
    public AttachmentBody(JSONObject object) {
        try {
            JSONArray array = object.getJSONArray("attachments");
            for (int i = 0; i < array.length(); i++) {
                attachments.add(new DiscountListBody(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
