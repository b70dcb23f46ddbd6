/*
 * Holds one store entry parsed from JSON plus a section header letter, which getHeader either
 * returns as given or derives from the title's first character and caches.
 */
package com.torrolix.weidou.pojo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreTitleBody {

    public Integer id;
    public String title;
    public Boolean china = false;
    public String header;
    public String image;

    /**
     * header is assigned before parsing, so a value passed in survives even when a JSON key is
     * missing.
     */
    public StoreTitleBody(JSONObject object, String header) {
        this.header = header;
        try {
            this.id = object.getInt("id");
            this.title = object.getString("title");
            this.china = object.getBoolean("deliver_china");
            this.image = object.getString("image");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取标题文字首字符的大写
     */
    public String getHeader() {
        // A non-null header, whether passed in or computed earlier, is returned without looking at
        // title; a null result is recomputed on each call.
        if (this.header != null) {
            return this.header;
        }
        if (!TextUtils.isEmpty(this.title)) {
            // "apple" gives "A"; "3store" gives null; a title starting with a non-Latin letter
            // uppercases to itself, falls outside A-Z and gives "#".
            if (!Character.isDigit(this.title.charAt(0))) {
                this.header = this.title.substring(0, 1).toUpperCase();
                char header = this.header.charAt(0);
                if (header < 'A' || header > 'Z') {
                    this.header = "#";
                }
            } else {
                this.header = null;
            }
        } else {
            this.header = null;
        }
        return this.header;
    }

}
