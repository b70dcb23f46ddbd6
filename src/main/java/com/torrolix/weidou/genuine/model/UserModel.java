/*
 * Holds one user's identity, images, profile texts, social handles, counters, flags and
 * registration time, and moves them across Android Parcels. Most fields are private with getters
 * and setters. mName and attentionNum are public, and attentionNum has no accessor at all.
 * writeToParcel and the Parcel constructor handle 27 values in one fixed order, writing booleans
 * as single bytes. That order is the only link between them, so every new field must be added to
 * both at the same place.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user as the screens show it: author, commenter or profile owner.
 */
public class UserModel implements Parcelable {

    /**
     * The user id is a string and is parcelled as one, so it may be null.
     */
    private String id;
    /**
     * Public, yet also read and written through getName and setName; both paths reach the same
     * field.
     */
    public String mName;
    private String thumbnail;
    private String avatarImageUrl;
    private String city;
    /**
     * gender, level, userType and country are plain ints; this class attaches no meaning to their
     * values.
     */
    private int gender;
    private int level;
    private String tagDescription;
    /**
     * treasureCount and treasureViewCount start at 0 and are stored as given, with no check
     * between them.
     */
    private int treasureCount;
    private int treasureViewCount;
    private int withdraw;
    private String withdrawMsg;
    /**
     * The four boolean flags default to false and cross the parcel as one byte each.
     */
    private boolean tagArticle;
    private boolean tagOfficial;
    private String intro;
    private String birthday;
    private String wechat;
    private String weibo;
    private String userTag;
    private String userPermissionGroup;
    private int userType;
    private int country;
    private int hotNum;
    /**
     * A long, parcelled with writeLong; it is stored exactly as set, with no unit conversion.
     */
    private long registerTime;
    private boolean articleProvider;
    private boolean dealProvider;
    /**
     * Public and without a getter or setter, so code reads and writes it directly. It is still
     * parcelled, as the last value.
     */
    public int attentionNum;

    public UserModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns mName, which may also have been set directly through the public field.
     */
    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getAvatarImageUrl() {
        return avatarImageUrl;
    }

    public void setAvatarImageUrl(String avatarImageUrl) {
        this.avatarImageUrl = avatarImageUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTagDescription() {
        return tagDescription;
    }

    public void setTagDescription(String tagDescription) {
        this.tagDescription = tagDescription;
    }

    public int getTreasureCount() {
        return treasureCount;
    }

    public void setTreasureCount(int treasureCount) {
        this.treasureCount = treasureCount;
    }

    public int getTreasureViewCount() {
        return treasureViewCount;
    }

    public void setTreasureViewCount(int treasureViewCount) {
        this.treasureViewCount = treasureViewCount;
    }

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }

    public String getWithdrawMsg() {
        return withdrawMsg;
    }

    public void setWithdrawMsg(String withdrawMsg) {
        this.withdrawMsg = withdrawMsg;
    }

    public boolean isTagArticle() {
        return tagArticle;
    }

    public void setTagArticle(boolean tagArticle) {
        this.tagArticle = tagArticle;
    }

    public boolean isTagOfficial() {
        return tagOfficial;
    }

    public void setTagOfficial(boolean tagOfficial) {
        this.tagOfficial = tagOfficial;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getWeibo() {
        return weibo;
    }

    public void setWeibo(String weibo) {
        this.weibo = weibo;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getUserPermissionGroup() {
        return userPermissionGroup;
    }

    public void setUserPermissionGroup(String userPermissionGroup) {
        this.userPermissionGroup = userPermissionGroup;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getHotNum() {
        return hotNum;
    }

    public void setHotNum(int hotNum) {
        this.hotNum = hotNum;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public boolean isArticleProvider() {
        return articleProvider;
    }

    public void setArticleProvider(boolean articleProvider) {
        this.articleProvider = articleProvider;
    }

    public boolean isDealProvider() {
        return dealProvider;
    }

    public void setDealProvider(boolean dealProvider) {
        this.dealProvider = dealProvider;
    }

    /**
     * Must read in writeToParcel's order. Adding a field on one side only would shift every later
     * read, so a flag such as tagArticle would take a byte meant for another field.
     */
    protected UserModel(Parcel in) {
        id = in.readString();
        mName = in.readString();
        thumbnail = in.readString();
        avatarImageUrl = in.readString();
        city = in.readString();
        gender = in.readInt();
        level = in.readInt();
        tagDescription = in.readString();
        treasureCount = in.readInt();
        treasureViewCount = in.readInt();
        withdraw = in.readInt();
        withdrawMsg = in.readString();
        // Any non-zero byte counts as true; writeToParcel only writes 1 or 0.
        tagArticle = in.readByte() != 0;
        tagOfficial = in.readByte() != 0;
        intro = in.readString();
        birthday = in.readString();
        wechat = in.readString();
        weibo = in.readString();
        userTag = in.readString();
        userPermissionGroup = in.readString();
        userType = in.readInt();
        country = in.readInt();
        hotNum = in.readInt();
        registerTime = in.readLong();
        articleProvider = in.readByte() != 0;
        dealProvider = in.readByte() != 0;
        attentionNum = in.readInt();
    }

    /**
     * Writes the 27 values in the order the Parcel constructor reads them, ending with
     * attentionNum.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(mName);
        dest.writeString(thumbnail);
        dest.writeString(avatarImageUrl);
        dest.writeString(city);
        dest.writeInt(gender);
        dest.writeInt(level);
        dest.writeString(tagDescription);
        dest.writeInt(treasureCount);
        dest.writeInt(treasureViewCount);
        dest.writeInt(withdraw);
        dest.writeString(withdrawMsg);
        // A boolean becomes byte 1 for true and 0 for false, matching the != 0 test on reading.
        dest.writeByte((byte) (tagArticle ? 1 : 0));
        dest.writeByte((byte) (tagOfficial ? 1 : 0));
        dest.writeString(intro);
        dest.writeString(birthday);
        dest.writeString(wechat);
        dest.writeString(weibo);
        dest.writeString(userTag);
        dest.writeString(userPermissionGroup);
        dest.writeInt(userType);
        dest.writeInt(country);
        dest.writeInt(hotNum);
        dest.writeLong(registerTime);
        dest.writeByte((byte) (articleProvider ? 1 : 0));
        dest.writeByte((byte) (dealProvider ? 1 : 0));
        dest.writeInt(attentionNum);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform rebuilds UserModels through this CREATOR, including when TreasureModel reads
     * its creator via readParcelable.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            // Only allocates an array of nulls of the requested size.
            return new UserModel[size];
        }
    };
}
