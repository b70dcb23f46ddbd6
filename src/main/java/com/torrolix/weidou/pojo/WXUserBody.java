/*
 * Holds a user record read from JSON. It converts the numeric sex code to a letter and joins
 * country, province and city into one location string. Fields start as empty strings, so a parse
 * failure leaves later ones empty rather than null.
 */
package com.torrolix.weidou.pojo;

import org.json.JSONException;
import org.json.JSONObject;

public class WXUserBody {

    public String openid = "";
    public String nickname = "";
    public String sex = "";
    public String province = "";
    public String city = "";
    public String country = "";
    public String location = "";
    public String headimgurl = "";
    public String unionid = "";

    public WXUserBody() {

    }

    public WXUserBody(JSONObject object) {
        try {
            this.openid = object.getString("openid");
            this.nickname = object.getString("nickname");
            // 1 becomes "M", 2 becomes "F", and any other number, such as 0, becomes "N".
            switch (object.getInt("sex")) {
                case 1:
                    this.sex = "M";
                    break;
                case 2:
                    this.sex = "F";
                    break;
                default:
                    this.sex = "N";
                    break;
            }
            this.province = object.getString("province");
            this.city = object.getString("city");
            this.country = object.getString("country");
            // Parts are joined with single spaces in country, province, city order: "C", "P", "Y"
            // give "C P Y". Empty parts still keep their spaces.
            this.location = this.country + " " + this.province + " " + this.city;
            this.headimgurl = object.getString("headimgurl");
            this.unionid = object.getString("unionid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
