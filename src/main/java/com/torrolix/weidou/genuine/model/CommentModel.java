/*
 * Holds one comment's fields for display, filled by CommentModelMapper. It travels inside a
 * Parcel: writeToParcel flattens the scalar fields, then the author and the replied-to user as
 * nested Parcelables, then code. The Parcel constructor reads them back in that same order.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A comment or a reply (level 1, under parentId; -1 for a top-level comment).
 */
public class CommentModel implements Parcelable {

    private int id;
    private int parentId;
    private int level;
    private String message;
    private long commentTime;
    private int likeCount;
    /**
     * isLike and withdraw are int flags copied from the bean as given; nothing in this class
     * interprets them.
     */
    private int isLike;
    private String uuids;
    private String img;
    /**
     * Width and height are copied from the bean beside img; nothing here checks them against the
     * image.
     */
    private int width;
    private int height;
    private int withdraw;
    private UserModel userBean;
    private UserModel replyToUserBean;
    /**
     * Public with no accessor. CommentModelMapper leaves it at its default 0, but the parcel still
     * carries it.
     */
    public int code;

    /**
     * The mapper's entry point; the Parcel constructor below would otherwise hide the implicit
     * default constructor.
     */
    public CommentModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getUuids() {
        return uuids;
    }

    public void setUuids(String uuids) {
        this.uuids = uuids;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    public UserModel getUserBean() {
        return userBean;
    }

    public void setUserBean(UserModel userBean) {
        this.userBean = userBean;
    }

    public UserModel getReplyToUserBean() {
        return replyToUserBean;
    }

    public void setReplyToUserBean(UserModel replyToUserBean) {
        this.replyToUserBean = replyToUserBean;
    }

    /**
     * Must mirror writeToParcel field for field; a Parcel has no names, so any reordering corrupts
     * every later value.
     */
    protected CommentModel(Parcel in) {
        id = in.readInt();
        parentId = in.readInt();
        level = in.readInt();
        message = in.readString();
        commentTime = in.readLong();
        likeCount = in.readInt();
        isLike = in.readInt();
        uuids = in.readString();
        img = in.readString();
        width = in.readInt();
        height = in.readInt();
        withdraw = in.readInt();
        // Both users use UserModel's class loader, and either may be null, since writeParcelable
        // records a null marker for a null value.
        userBean = in.readParcelable(UserModel.class.getClassLoader());
        replyToUserBean = in.readParcelable(UserModel.class.getClassLoader());
        // code is read last because it is written last.
        code = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parentId);
        dest.writeInt(level);
        dest.writeString(message);
        dest.writeLong(commentTime);
        dest.writeInt(likeCount);
        dest.writeInt(isLike);
        dest.writeString(uuids);
        dest.writeString(img);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(withdraw);
        // Nested users go after the scalars; inserting a field means placing it at the same spot
        // in both methods.
        dest.writeParcelable(userBean, flags);
        dest.writeParcelable(replyToUserBean, flags);
        dest.writeInt(code);
    }

    @Override
    public int describeContents() {
        // 0, since no file descriptors are written.
        return 0;
    }

    /**
     * Found by name by Parcel and Bundle when rebuilding comments, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel in) {
            return new CommentModel(in);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };
}
