/*
 * Holds one article as Gson reads it from JSON, with each field bound to the key named in its
 * SerializedName, not to its Java name. Only mId carries an ORMLite DatabaseField, marked as the
 * id, so a row in the articles table keeps just that key and every other value lives only in
 * memory. Getters and setters read and write the fields with no checks, so a missing JSON key
 * leaves a number at 0 and a reference at null.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;

@DatabaseTable(tableName = ArticleBean.TABLE_NAME)
public class ArticleBean {

    /**
     * Key strings kept with the bean for other code to share; nothing in this class reads them.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_SHOW_ARTICLE_NOTIF = "show_article_notif";
    public static final String EXTRA_LAST_ARTICLE_ID = "last_article_id";
    public static final String EXTRA_LAST__REMOTE_ARTICLE_ID = "last_article_remote_id";

    /**
     * The DatabaseTable annotation above uses this constant, so renaming the table means changing
     * only this value.
     */
    public static final String TABLE_NAME = "articles";

    /**
     * The nested creator object is parsed as a UserBean but is not a DatabaseField, so an article
     * that ORMLite rebuilds from the table has a null author.
     */
    @SerializedName("creator")
    private UserBean mAuthor;
    @SerializedName("id")
    @DatabaseField(id = true)
    private int mId;
    @SerializedName("slug")
    private String mSlug;
    @SerializedName("coverImageUrl")
    private String mCoverImageUrl;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("intro")
    private String mIntro;
    /**
     * Timestamps are kept as raw longs exactly as the JSON gives them; this class does no unit
     * conversion.
     */
    @SerializedName("createdTime")
    private long mCreatedTime;
    @SerializedName("lastUpdatedTime")
    private long mLastUpdatedTime;
    @SerializedName("publishTime")
    private long mPublishTime;
    @SerializedName("likeCount")
    private int mLikeCount;
    @SerializedName("viewCount")
    private int mViewCount;
    @SerializedName("appStatus")
    private int mAppStatus;
    @SerializedName("commentCount")
    private int mCommentCount;
    @SerializedName("favoCount")
    private int mFavoCount;
    @SerializedName("info")
    private String mInfo;
    @SerializedName("topLabel")
    private String mTopLabel;
    /**
     * topCateId and hljId are longs while mId is an int, so values past the int range survive in
     * these fields but not in the id.
     */
    @SerializedName("topCateId")
    private long mTopCateId;
    @SerializedName("hljId")
    private long mHljId;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * Declared among the accessors, but Gson binds it by its annotation, so where it sits changes
     * nothing; a JSON labels array becomes this list, and it stays null when the key is absent.
     */
    @SerializedName("labels")
    private ArrayList<String> mlabels;

    public String getSlug() {
        return mSlug;
    }

    public void setSlug(String slug) {
        mSlug = slug;
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        mCoverImageUrl = coverImageUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getIntro() {
        return mIntro;
    }

    public void setIntro(String intro) {
        mIntro = intro;
    }

    public long getCreatedTime() {
        return mCreatedTime;
    }

    public void setCreatedTime(long createdTime) {
        mCreatedTime = createdTime;
    }

    public long getLastUpdatedTime() {
        return mLastUpdatedTime;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        mLastUpdatedTime = lastUpdatedTime;
    }

    public long getPublishTime() {
        return mPublishTime;
    }

    public void setPublishTime(long publishTime) {
        mPublishTime = publishTime;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public void setViewCount(int viewCount) {
        mViewCount = viewCount;
    }

    public int getAppStatus() {
        return mAppStatus;
    }

    public void setAppStatus(int appStatus) {
        mAppStatus = appStatus;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int commentCount) {
        mCommentCount = commentCount;
    }

    public int getFavoCount() {
        return mFavoCount;
    }

    public void setFavoCount(int favoCount) {
        mFavoCount = favoCount;
    }


    public UserBean getAuthor() {
        return mAuthor;
    }

    public void setAuthor(UserBean author) {
        mAuthor = author;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String info) {
        mInfo = info;
    }


    /**
     * Returns the stored list itself, so a caller's changes to it show up in the bean; setLables
     * replaces it the same way, without copying.
     */
    public ArrayList<String> getLables() {
        return mlabels;
    }

    public void setLables(ArrayList<String> lables) {
        mlabels = lables;
    }

    public long getTopCateId() {
        return mTopCateId;
    }

    public void setTopCateId(long topCateId) {
        mTopCateId = topCateId;
    }

    public String getTopLabel() {
        return mTopLabel;
    }

    public void setTopLabel(String topLabel) {
        mTopLabel = topLabel;
    }

    public long getHljId() {
        return mHljId;
    }

    public void setHljId(long hljId) {
        mHljId = hljId;
    }

}
