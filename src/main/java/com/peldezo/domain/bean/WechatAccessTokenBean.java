/*
 * Gson target for a WeChat access-token JSON reply, keyed by the snake_case names in the
 * annotations. UserRepository.accessTokenWechat emits it, and its union id and access token match
 * the parameters that loginWechat takes.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class WechatAccessTokenBean {

    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("openid")
    private String mOpenId;

    @SerializedName("refresh_token")
    private String mRefreshToken;

    /**
     * Stays 0 when the reply has no expires_in key.
     */
    @SerializedName("expires_in")
    private int mExpiresIn;

    @SerializedName("unionid")
    private String mUnionId;

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getOpenId() {
        return mOpenId;
    }

    public String getRefreshToken() {
        return mRefreshToken;
    }

    public int getExpiresIn() {
        return mExpiresIn;
    }

    public String getUnionId() {
        return mUnionId;
    }
}
