/*
 * A comment as the server sends it, read by Gson, with its author and, for replies, the user
 * replied to. It has no setters, so all values come from parsing.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

public class CommentBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("message")
    private String mMessage;

    @SerializedName("parentId")
    private int mParentId;

    @SerializedName("createdTime")
    private long mCommentTime;

    @SerializedName("likeCount")
    private int mLikeCount;

    /**
     * isLike and withdraw are ints, not booleans. Gson leaves them at 0 when the key is absent.
     */
    @SerializedName("isLike")
    private int mIsLike;

    @SerializedName("level")
    private int mLevel;

    /**
     * The image URL comes with its width and height. When the keys are missing these stay null and
     * 0, so check them before sizing a view from them.
     */
    @SerializedName("img")
    private String mImg;

    @SerializedName("width")
    private int mWidth;

    @SerializedName("height")
    private int mHeight;

    @SerializedName("withdraw")
    private int mWithdraw;

    @SerializedName("uuids")
    private String mUuids;

    /**
     * Each nested user object is read by Gson into a UserBean. A key that is missing leaves the
     * field null.
     */
    @SerializedName("user")
    private UserBean mUserBean;

    /**
     * This field is null for a comment that replies to no one, or when the JSON lacks the key.
     */
    @SerializedName("replyToUser")
    private UserBean mReplyToUserBean;

    public int getId() {
        return mId;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getParentId() {
        return mParentId;
    }

    public long getCommentTime() {
        return mCommentTime;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public int getIsLike() {
        return mIsLike;
    }

    public int getLevel() {
        return mLevel;
    }

    public String getImg() {
        return mImg;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWithdraw() {
        return mWithdraw;
    }

    public String getUuids() {
        return mUuids;
    }

    public UserBean getUserBean() {
        return mUserBean;
    }

    public UserBean getReplyToUserBean() {
        return mReplyToUserBean;
    }
}
