/*
 * Gson maps one message entry from JSON into these read-only fields; the nested commentUser object
 * is parsed with UserBean's own key mapping, so its keys follow that class.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class MessageBean {

    @SerializedName("id")
    private int mId;

    /**
     * targetId is kept apart from the message's own id, and this class never resolves it to any
     * object.
     */
    @SerializedName("targetId")
    private int mTargetId;

    @SerializedName("type")
    private String mType;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("imageUrl")
    private String mImageUrl;

    /**
     * Held as a raw long with no unit or time zone applied, so formatting is left to whoever reads
     * the value.
     */
    @SerializedName("createdTime")
    private long mCreatedTime;

    /**
     * Null when the JSON lacks commentUser, so check it before reading any of its fields.
     */
    @SerializedName("commentUser")
    private UserBean mCommentUser;

    @SerializedName("commentImg")
    private String mCommentImg;

    @SerializedName("countryCode")
    private int mCountryCode;

    @SerializedName("subjectName")
    private String mSubjectName;

    /**
     * colorV4 is stored as the raw string and is never parsed into a color value here.
     */
    @SerializedName("colorV4")
    private String mColorV4;

    @SerializedName("baicai")
    private boolean mBaicai;

    public int getId() {
        return mId;
    }

    public int getTargetId() {
        return mTargetId;
    }

    public String getType() {
        return mType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public UserBean getCommentUser() {
        return mCommentUser;
    }

    public String getCommentImg() {
        return mCommentImg;
    }

    public int getCountryCode() {
        return mCountryCode;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public String getColorV4() {
        return mColorV4;
    }

    public boolean isBaicai() {
        return mBaicai;
    }
}
