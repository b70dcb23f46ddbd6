/*
 * Maps a user's profile as Gson reads it, and is nested inside MessageBean, the secondhand listing
 * and TokenBean. Nearly every field is private with a getter; username and mobile are public and
 * have no getter.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class UserBean {

    /**
     * The id is a String, unlike the int ids of most beans here, so compare it with equals.
     */
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("avatarImageUrl")
    private String mAvatarImageUrl;

    @SerializedName("thumbnail")
    private String mThumbnail;

    /**
     * Birthday is a String here but a long in MeUserBean, and this class does not parse it.
     */
    @SerializedName("birthday")
    private String mBirthday;

    @SerializedName("city")
    private String mCity;

    /**
     * country is an int, and this class has no table mapping it to a name.
     */
    @SerializedName("country")
    private int mCountry;

    @SerializedName("gender")
    private int mGender;

    @SerializedName("intro")
    private String mIntro;

    @SerializedName("level")
    private int mLevel;

    /**
     * registerTime is a raw long and reads 0 when the key is missing.
     */
    @SerializedName("registerTime")
    private long mRegisterTime;

    @SerializedName("tagDescription")
    private String mTagDescription;

    /**
     * attentionNum and hotNum are plain counts from the reply with no setter, so they stay as
     * parsed.
     */
    @SerializedName("attentionNum")
    private int mAttentionNum;

    @SerializedName("hotNum")
    private int mHotNum;

    @SerializedName("userPermissionGroup")
    private String mUserPermissionGroup;

    @SerializedName("userTag")
    private String mUserTag;

    /**
     * userType, withdraw and has are ints whose values this class does not name.
     */
    @SerializedName("userType")
    private int mUserType;

    @SerializedName("wechat")
    private String mWechat;

    @SerializedName("weibo")
    private String mWeibo;

    @SerializedName("withdraw")
    private int mWithdraw;

    @SerializedName("withdrawMsg")
    private String mWithdrawMsg;

    /**
     * The four boolean flags default to false when their keys are missing, so false can also mean
     * the value was not sent.
     */
    @SerializedName("articleProvider")
    private boolean mArticleProvider;

    @SerializedName("dealProvider")
    private boolean mDealProvider;

    @SerializedName("tagArticle")
    private boolean mTagArticle;

    @SerializedName("tagOfficial")
    private boolean mTagOfficial;

    @SerializedName("has")
    private int mHas;

    @SerializedName("treasureCount")
    private int mTreasureCount;

    @SerializedName("treasureViewCount")
    private int mTreasureViewCount;

    /**
     * Public fields with no getter: Gson still fills them, and any code may overwrite them.
     */
    @SerializedName("username")
    public String username;

    @SerializedName("mobile")
    public String mobile;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAvatarImageUrl() {
        return mAvatarImageUrl;
    }

    public String getThumbnail() {
        return mThumbnail;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public String getCity() {
        return mCity;
    }

    public int getCountry() {
        return mCountry;
    }

    public int getGender() {
        return mGender;
    }

    public String getIntro() {
        return mIntro;
    }

    public int getLevel() {
        return mLevel;
    }

    public long getRegisterTime() {
        return mRegisterTime;
    }

    public String getTagDescription() {
        return mTagDescription;
    }

    public int getAttentionNum() {
        return mAttentionNum;
    }

    public int getHotNum() {
        return mHotNum;
    }

    public String getUserPermissionGroup() {
        return mUserPermissionGroup;
    }

    public String getUserTag() {
        return mUserTag;
    }

    public int getUserType() {
        return mUserType;
    }

    public String getWechat() {
        return mWechat;
    }

    public String getWeibo() {
        return mWeibo;
    }

    public int getWithdraw() {
        return mWithdraw;
    }

    public String getWithdrawMsg() {
        return mWithdrawMsg;
    }

    public boolean isArticleProvider() {
        return mArticleProvider;
    }

    public boolean isDealProvider() {
        return mDealProvider;
    }

    public boolean isTagArticle() {
        return mTagArticle;
    }

    public boolean isTagOfficial() {
        return mTagOfficial;
    }

    public int getHas() {
        return mHas;
    }

    public int getTreasureCount() {
        return mTreasureCount;
    }

    public int getTreasureViewCount() {
        return mTreasureViewCount;
    }
}
