/*
 * Holds one info item of many kinds as Gson parses it. Plain details, brand and mall data, product
 * and price-curve lists, subject theme fields and error fields all share this one type, and each
 * response fills only the keys it carries. Primitive fields stay 0 or false and references stay
 * null when their key is missing, so callers must null-check strings and lists. Setters exist only
 * for some fields, such as the hljId, subject, theme, colour, label, image and list fields; the
 * rest are read-only after parsing.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Instances are built by Gson from JSON. Only the id is a DatabaseField, as in ArticleBean.
 */
@DatabaseTable(tableName = InfoBean.TABLE_NAME)
public class InfoBean {

    /**
     * Key strings kept with the bean for other code to share; nothing in this class reads them.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_INFO = "extra_info";
    public static final String EXTRA_IS_BAICAI_INFO = "extra_is_baicai_info";

    public static final String TABLE_NAME = "infos";

    /**
     * These type values are strings to match mType, which Gson fills from the JSON type key as
     * text; this class never compares against them itself.
     */
    public static final String TYPE_ADS = "4";
    public static final String TYPE_BAICAI = "7";
    /**
     * isAi, isExpired, priceShow and useSubstituteImg are kept as the ints the JSON sends, not as
     * booleans, and a missing key gives 0.
     */
    @SerializedName("isAi")
    private int isAi;
    @SerializedName("id")
    @DatabaseField(id = true)
    private int mId;
    @SerializedName("slug")
    private String mSlug;
    /**
     * The Java name differs from the JSON key coverImageUrl; only the annotation decides the
     * binding, and getCoverImage reads it.
     */
    @SerializedName("coverImageUrl")
    private String mCoverImage;
    @SerializedName("title")
    private String mTitle;
    /**
     * The JSON key likeCount fills mLikeNumber, which is read through getLikeNumber.
     */
    @SerializedName("likeCount")
    private int mLikeNumber;
    @SerializedName("type")
    private String mType;
    @SerializedName("infoDescriptionHtml")
    private String mInfoDescriptionHtml;
    @SerializedName("infoImageList")
    private ArrayList<String> mInfoImageList;
    @SerializedName("creator")
    private UserBean mAuthor;
    @SerializedName("linkList")
    private ArrayList<LinkBean> mLinkList;
    @SerializedName("labels")
    private ArrayList<LabelBean> mLabels;
    @SerializedName("startTime")
    private long mStartTime;
    @SerializedName("endTime")
    private long mEndTime;
    @SerializedName("isExpired")
    private int isExpired;
    @SerializedName("tipList")
    private ArrayList<String> mTipList;
    @SerializedName("simpleProductList")
    private ArrayList<SimpleProductBean> mSimpleProductList;
    @SerializedName("recoProductList")
    private ArrayList<RecoProductBean> mRecoProductBeanList;
    @SerializedName("country")
    private int mCountry;
    /**
     * The JSON key yfqDealStatus and the Java name mYqfDealStatus differ in letter order; the
     * annotation binds them, and the getter name follows the field, not the key.
     */
    @SerializedName("yfqDealStatus")
    private int mYqfDealStatus;
    @SerializedName("locationInfo")
    private String mLocationInfo;
    @SerializedName("deliveryInfo")
    private String mDeliveryInfo;
    @SerializedName("commentCount")
    private int mCommentCount;
    /**
     * Unlike its neighbours this field has no m prefix, but Gson still binds it by its annotation.
     */
    @SerializedName("favoCount")
    private int favoCount;
    @SerializedName("brandId")
    private long mBrandId;
    @SerializedName("brandNameCN")
    private String mBrandNameCN;
    @SerializedName("brandNameFR")
    private String mBrandNameFR;
    /**
     * Gson accepts either brandImageUrl or brandLogoUrl here; if a response carries both, the
     * value that appears later in the JSON wins.
     */
    @SerializedName(alternate = "brandLogoUrl", value = "brandImageUrl")
    private String mBrandImageUrl;
    @SerializedName("brandDescription")
    private String mBrandDescription;
    @SerializedName("mall")
    private MallBean mMallBean;
    /**
     * With error, code, reason and offline on this type, a failure or offline response parses into
     * the same bean; these stay null or false in a response that lacks them.
     */
    @SerializedName("error")
    private String mError;
    @SerializedName("code")
    private String mErrorCode;
    @SerializedName("reason")
    private String mReason;
    @SerializedName("offline")
    private boolean mOffline;
    @SerializedName("publishTime")
    private long mPublishTime;
    @SerializedName("info")
    private String mInfo;
    @SerializedName("subjectName")
    private String mSubjectName;
    @SerializedName("color")
    private String mColor;
    @SerializedName("themeType")
    private int mThemeType;
    @SerializedName("subjectProductList")
    private ArrayList<InfoProductBean> mProductList;
    @SerializedName("collectionsOfSubject")
    private ArrayList<InfoCategoryBean> mCategoryBeanList;
    @SerializedName("priceCurveList")
    private ArrayList<PriceCurveBean> mPriceCurveList;
    /**
     * getPrice and getOriginalPrice return these strings as sent, not numbers, so any numeric use
     * needs parsing by the caller.
     */
    @SerializedName("infoDiscountPrice")
    private String mInfoDiscountPrice;
    /**
     * hljId is an int here but a long in ArticleBean, so the two types can hold different ranges
     * of it.
     */
    @SerializedName("hljId")
    private int mHljId;
    @SerializedName("bColor")
    private String mBColor;
    @SerializedName("imgBg")
    private String mImgBg;
    /**
     * nLabels arrives as one string, kept apart from the labels list of LabelBean objects read
     * from the labels key.
     */
    @SerializedName("nLabels")
    private String mNewLabels;
    @SerializedName("average")
    private String mAverage;
    @SerializedName("priceShow")
    private int priceShow;
    @SerializedName("price")
    private double price;
    @SerializedName("originalPrice")
    private double originalPrice;
    @SerializedName("useSubstituteImg")
    private int useSubstituteImg;
    /**
     * Unlike the other fields this one is public, so it can be read or replaced directly as well
     * as through its accessors; it is filled from the imgs key.
     */
    @SerializedName("imgs")
    public List<ImageItem> imageItemList;
    @SerializedName("infoOriginalPrice")
    private String mInfoOriginalPrice;

    public int getId() {
        return mId;
    }

    public int getHljId() {
        return mHljId;
    }


    public void setHljId(int hljId) {
        mHljId = hljId;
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

    public long getBrandId() {
        return mBrandId;
    }

    public int getCountry() {
        return mCountry;
    }

    public String getType() {
        return mType;
    }

    public String getCoverImage() {
        return mCoverImage;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public long getPublishTime() {
        return mPublishTime;
    }

    public String getTitle() {
        return mTitle;
    }

    /**
     * Returns the string from infoDiscountPrice, or null when that key was absent.
     */
    public String getPrice() {
        return mInfoDiscountPrice;
    }

    public String getOriginalPrice() {
        return mInfoOriginalPrice;
    }

    public int getPriceShow() {
        return priceShow;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public String getSlug() {
        return mSlug;
    }

    public int getLikeNumber() {
        return mLikeNumber;
    }

    public String getInfoDescriptionHtml() {
        return mInfoDescriptionHtml;
    }

    public String getLocationInfo() {
        return mLocationInfo;
    }

    public String getDeliveryInfo() {
        return mDeliveryInfo;
    }

    public int getViewCount() {
        return mViewCount;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public int getFavoCount() {
        return favoCount;
    }

    public String getBrandNameCN() {
        return mBrandNameCN;
    }

    public String getBrandNameFR() {
        return mBrandNameFR;
    }

    public String getBrandDescription() {
        return mBrandDescription;
    }

    public String getBrandImageUrl() {
        return mBrandImageUrl;
    }

    public UserBean getAuthor() {
        return mAuthor;
    }

    /**
     * List getters return the stored lists themselves, so a caller's edits change this bean.
     */
    public ArrayList<LinkBean> getLinkList() {
        return mLinkList;
    }

    public MallBean getMallBean() {
        return mMallBean;
    }

    public ArrayList<String> getInfoImageList() {
        return mInfoImageList;
    }

    public ArrayList<String> getTipList() {
        return mTipList;
    }

    public ArrayList<RecoProductBean> getRecoProductBeanList() {
        return mRecoProductBeanList;
    }

    public ArrayList<SimpleProductBean> getSimpleProductList() {
        return mSimpleProductList;
    }

    public ArrayList<LabelBean> getLabels() {
        return mLabels;
    }

    public int getYqfDealStatus() {
        return mYqfDealStatus;
    }

    /**
     * Declared after the getters, but Gson binds it through the viewCount annotation wherever it
     * sits; getViewCount reads it.
     */
    @SerializedName("viewCount")
    private int mViewCount;

    public String getSubjectName() {
        return mSubjectName;
    }

    public void setSubjectName(String mSubjectName) {
        this.mSubjectName = mSubjectName;
    }

    public String getColor() {
        return mColor;

    }

    public void setColor(String mColor) {
        this.mColor = mColor;
    }

    public String getInfo() {
        return mInfo;
    }

    public void setInfo(String mInfo) {
        this.mInfo = mInfo;
    }

    /**
     * The accessor names differ from the JSON key: these read and write the list filled from
     * subjectProductList.
     */
    public ArrayList<InfoProductBean> getInfoProductList() {
        return mProductList;
    }

    public void setInfoProductList(ArrayList<InfoProductBean> mProductList) {
        this.mProductList = mProductList;
    }

    /**
     * Holds the list parsed from collectionsOfSubject.
     */
    public ArrayList<InfoCategoryBean> getCategoryBeanList() {
        return mCategoryBeanList;
    }

    public void setCategoryBeanList(ArrayList<InfoCategoryBean> mCategoryBeanList) {
        this.mCategoryBeanList = mCategoryBeanList;
    }

    public ArrayList<PriceCurveBean> getPriceCurveList() {
        return mPriceCurveList;
    }

    public void setPriceCurveList(ArrayList<PriceCurveBean> mPriceCurveList) {
        this.mPriceCurveList = mPriceCurveList;
    }

    public int getThemeType() {
        return mThemeType;
    }

    public void setThemeType(int mThemeType) {
        this.mThemeType = mThemeType;
    }

    public String getBColor() {
        return mBColor;
    }

    public void setBColor(String mBColor) {
        this.mBColor = mBColor;
    }

    public String getImgBg() {
        return mImgBg;
    }

    public void setImgBg(String mImgBg) {
        this.mImgBg = mImgBg;
    }

    public String getNewLabels() {
        return mNewLabels;
    }

    public void setNewLabels(String mNewLabels) {
        this.mNewLabels = mNewLabels;
    }

    public String getAverage() {
        return mAverage;
    }

    public void setAverage(String mAverage) {
        this.mAverage = mAverage;
    }

    public int getIsAi() {
        return isAi;
    }

    public void setIsAi(int isAi) {
        this.isAi = isAi;
    }


    public int getUseSubstituteImg() {
        return useSubstituteImg;
    }

    public void setUseSubstituteImg(int useSubstituteImg) {
        this.useSubstituteImg = useSubstituteImg;
    }

    public List<ImageItem> getImageItemList() {
        return imageItemList;
    }

    public void setImageItemList(List<ImageItem> imageItemList) {
        this.imageItemList = imageItemList;
    }
}
