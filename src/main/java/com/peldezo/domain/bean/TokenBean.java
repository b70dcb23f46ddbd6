/*
 * Pairs the token string with the user it belongs to; that user object is parsed with UserBean's
 * key mapping.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class TokenBean {

    @SerializedName("token")
    private String mToken;

    @SerializedName("user")
    private UserBean mUserBean;

    public String getToken() {
        return mToken;
    }

    public UserBean getUserBean() {
        return mUserBean;
    }
}
