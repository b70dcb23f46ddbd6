/*
 * Holds one treasure item as Gson reads it: images, creator, recent comments, topics, brands,
 * labels and links. It also carries error and offline fields, so a failed response parses into the
 * same type. Field declarations are mixed in among the getters, which changes nothing because Gson
 * binds each field by its annotation. Only the like count can be changed after parsing; every
 * other value is exposed through a getter only.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TreasureBean {

    /**
     * A key string kept with the bean for other code to share; this class does not read it.
     */
    public static final String EXTRA_TREASURE_BEAN = "extra_treasure_bean";

    @SerializedName("coverImageUrl")
    private String mCoverImageUrl;
    @SerializedName("desc")
    private String mDesc;
    @SerializedName("error")
    private String mError;
    @SerializedName("code")
    private String mErrorCode;
    @SerializedName("id")
    private int mId;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("recommendStatus")
    private int mRecommendStatus;
    @SerializedName("likeCount")
    private int mLikeCount;
    @SerializedName("viewCount")
    private int mViewCount;
    @SerializedName("creator")
    private UserBean mCreator;
    @SerializedName("imageList")
    private ArrayList<String> mImageList;
    @SerializedName("recoProductList")
    private ArrayList<RecoProductBean> mRecoProductBeanList;
    @SerializedName("topicList")
    private List<TopicBean> mTopicBeans;
    /**
     * The JSON key data fills this list of LableRequest.LableBean, so getLabelBeans returns
     * whatever the data array held.
     */
    @SerializedName("data")
    private List<LableRequest.LableBean> mLableBeans;
    @SerializedName("addTime")
    private long mAddTime;
    @SerializedName("recentCommentList")
    private List<CommentBean> mRecentCommentList;
    @SerializedName("treasuresSameTopic")
    private List<SameTopicBean> mTreasuresSameTopicList;
    @SerializedName("brandList")
    private List<BrandBean> mBrandList;
    /**
     * labelName and labelId hold a single label, kept apart from the label list above.
     */
    @SerializedName("labelName")
    private String mLableName;
    @SerializedName("labelId")
    private long mLabelId;
    /**
     * Link entries parse as LinkBeanD here, while InfoBean uses LinkBean for its linkList.
     */
    @SerializedName("linkList")
    private List<LinkBeanD> mLinkList;
    @SerializedName("offline")
    private boolean mOffline;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("commentCount")
    private int mCommentCount;
    @SerializedName("favoCount")
    private int mfavoCount;

    @SerializedName("city")
    private String mCity;

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    public String getDesc() {
        return mDesc;
    }
    public int getId() {
        return mId;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getError() {
        return mError;
    }
    public String getReason() {
        return mReason;
    }

    public boolean isOffline() {
        return mOffline;
    }
    public String getTitle() {
        return mTitle;
    }

    /**
     * Kept as an int, so it is 0 when secondCountry is absent.
     */
    @SerializedName("secondCountry")
    private int mSecondCountry;
    public int getSecondCountry() {
        return mSecondCountry;
    }

    public String getCity() {
        return mCity;
    }

    @SerializedName("nameCN")
    private String mNameCN;

    /**
     * The field mNaneFR takes the JSON key nameFR and is returned by getNameFR.
     */
    @SerializedName("nameFR")
    private String mNaneFR;
    public String getNameCN() {
        return mNameCN;
    }

    public String getNameFR() {
        return mNaneFR;
    }

    /**
     * Height and width are ints that default to 0 when absent, so any ratio such as width over
     * height needs a zero check first.
     */
    @SerializedName("height")
    private int mHeight;
    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    @SerializedName("width")
    private int mWidth;

    public int getType() {
        return mType;
    }
    @SerializedName("type")
    private int mType;
    public int getRecommendStatus() {
        return mRecommendStatus;
    }

    public int getLikeCount() {
        return mLikeCount;
    }

    /**
     * The only setter, so the count can change after parsing, for example from 12 to 13, without
     * parsing the item again.
     */
    public void setLikeCount(int likeCount) {
        mLikeCount = likeCount;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public UserBean getCreator() {
        return mCreator;
    }

    /**
     * List getters hand back the stored lists, or null when their key was missing.
     */
    public ArrayList<String> getImageList() {
        return mImageList;
    }

    public ArrayList<RecoProductBean> getRecoProductBeanList() {
        return mRecoProductBeanList;
    }

    public List<TopicBean> getTopicBeans() {
        return mTopicBeans;
    }

    public List<LableRequest.LableBean> getLabelBeans() {
        return mLableBeans;
    }

    public long getAddTime() {
        return mAddTime;
    }

    public List<CommentBean> getRecentCommentList() {
        return mRecentCommentList;
    }

    public List<SameTopicBean> getTreasuresSameTopicList() {
        return mTreasuresSameTopicList;
    }

    public List<BrandBean> getBrandBean() {
        return mBrandList;
    }

    public String getLableName() {
        return mLableName;
    }

    public long getLabelId() {
        return mLabelId;
    }

    public List<LinkBeanD> getLinkList() {
        return mLinkList;
    }
    public int getCommentCount() {
        return mCommentCount;
    }

    /**
     * Reads favoCount through the field mfavoCount; it is 0 when the key is absent.
     */
    public int getFavoCount() { return mfavoCount;  }}
