/*
 * Plain mutable holder for one comment notification: the item it points at (type plus targetId),
 * display texts and images, the commenting user and the timing. It has no behaviour of its own,
 * and MessageModelMapper fills every field from the server bean. It is not Parcelable, so it
 * cannot be put into an Intent or Bundle as it stands.
 */
package com.torrolix.weidou.genuine.model;

/**
 * A comment notification. type: 1 info, 2 article, 3 treasure, 5 second-hand.
 */
public class MessageModel {

    private int id;
    /**
     * Filled through MessageModelMapper.parseType, so a missing or non-numeric server value
     * becomes 0, which matches none of the listed types.
     */
    private int type;
    /**
     * Read together with type, since the same number can refer to items of different kinds.
     */
    private int targetId;
    private String title;
    private String imageUrl;
    private String subjectName;
    private String colorV4;
    private String message;
    private String commentImg;
    /**
     * Comes from UserModelMapper.transform applied to the bean's comment user.
     */
    private UserModel commentUser;
    private int countryCode;
    /**
     * A long copied unchanged from the bean; the mapper does no conversion on it.
     */
    private long createdTime;
    private boolean baicai;

    public MessageModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getColorV4() {
        return colorV4;
    }

    public void setColorV4(String colorV4) {
        this.colorV4 = colorV4;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCommentImg() {
        return commentImg;
    }

    public void setCommentImg(String commentImg) {
        this.commentImg = commentImg;
    }

    public UserModel getCommentUser() {
        return commentUser;
    }

    public void setCommentUser(UserModel commentUser) {
        this.commentUser = commentUser;
    }

    public int getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public boolean isBaicai() {
        return baicai;
    }

    public void setBaicai(boolean baicai) {
        this.baicai = baicai;
    }
}
