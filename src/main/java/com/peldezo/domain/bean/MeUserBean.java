/*
 * Gson fills the profile fields and eight lists of int ids, four for favorites (article, info,
 * treasure, secondhand) and four for likes (article, info, treasure, shop). The add, delete and
 * contain methods then edit and query those lists in place. Each add goes through the private add
 * helper, which creates a missing list and skips duplicates. Each delete goes through remove,
 * which leaves a null list as null. A change made here alters only this object.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user as stored under "user": profile, points and the ids the user has marked as
 * favourite or liked.
 */
public class MeUserBean {

    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("avatarImageUrl")
    private String mAvatarImageUrl;

    @SerializedName("thumbnail")
    private String mThumbnail;

    /**
     * Birthday is a long here but a String in UserBean, so the two profile types cannot share a
     * birthday value without conversion.
     */
    @SerializedName("birthday")
    private long mBirthday;

    @SerializedName("city")
    private String mCity;

    @SerializedName("gender")
    private int mGender;

    @SerializedName("tagDescription")
    private String mTagDescription;

    @SerializedName("tagArticle")
    private boolean mTagArticle;

    @SerializedName("tagOfficial")
    private boolean mTagOfficial;

    /**
     * This field is public and is also read by getCoin, so other code may change the balance
     * directly; exp and level have no setter and stay as parsed.
     */
    @SerializedName("coin")
    public int coin;

    @SerializedName("exp")
    private int mExp;

    @SerializedName("level")
    private int mLevel;

    @SerializedName("care")
    private int mCare;

    @SerializedName("fans")
    private int mFans;

    @SerializedName("dynamic")
    private int mDynamic;

    @SerializedName("signContinue")
    private int mSignContinue;

    /**
     * isNew is an int rather than a boolean despite its prefix, and getIsNew returns it exactly as
     * parsed.
     */
    @SerializedName("isNew")
    private int mIsNew;

    /**
     * Public with no getter; along with coin and bindingEmail, this is one of the only profile
     * fields that code outside the class can write directly.
     */
    @SerializedName("signToday")
    public boolean signToday;

    @SerializedName("bindingEmail")
    public String bindingEmail;

    /**
     * Any of the eight id lists may be null after parsing when its key is absent. The add, delete
     * and contain methods below all tolerate that, but the getters hand the null straight back.
     */
    @SerializedName("favoriteArticleIds")
    private List<Integer> mFavoriteArticleIds;

    @SerializedName("favoriteInfoIds")
    private List<Integer> mFavoriteInfoIds;

    @SerializedName("favoriteTreasureIds")
    private List<Integer> mFavoriteTreasureIds;

    @SerializedName("favoriteSecondhandIds")
    private List<Integer> mFavoriteSecondhandIds;

    @SerializedName("likeArticleIds")
    private List<Integer> mLikeArticleIds;

    @SerializedName("likeInfoIds")
    private List<Integer> mLikeInfoIds;

    @SerializedName("likeTreasureIds")
    private List<Integer> mLikeTreasureIds;

    @SerializedName("likeShopIds")
    private List<Integer> mLikeShopIds;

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

    public long getBirthday() {
        return mBirthday;
    }

    public String getCity() {
        return mCity;
    }

    public int getGender() {
        return mGender;
    }

    public String getTagDescription() {
        return mTagDescription;
    }

    public boolean isTagArticle() {
        return mTagArticle;
    }

    public boolean isTagOfficial() {
        return mTagOfficial;
    }

    public int getCoin() {
        return coin;
    }

    public int getExp() {
        return mExp;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getCare() {
        return mCare;
    }

    public int getFans() {
        return mFans;
    }

    public int getDynamic() {
        return mDynamic;
    }

    public int getSignContinue() {
        return mSignContinue;
    }

    public int getIsNew() {
        return mIsNew;
    }

    public List<Integer> getFavoriteArticleIds() {
        return mFavoriteArticleIds;
    }

    public List<Integer> getFavoriteInfoIds() {
        return mFavoriteInfoIds;
    }

    public List<Integer> getFavoriteTreasureIds() {
        return mFavoriteTreasureIds;
    }

    public List<Integer> getFavoriteSecondhandIds() {
        return mFavoriteSecondhandIds;
    }

    public List<Integer> getLikeArticleIds() {
        return mLikeArticleIds;
    }

    public List<Integer> getLikeInfoIds() {
        return mLikeInfoIds;
    }

    public List<Integer> getLikeTreasureIds() {
        return mLikeTreasureIds;
    }

    public List<Integer> getLikeShopIds() {
        return mLikeShopIds;
    }

    /**
     * Reassigns the field because add returns a newly created list when the stored one was null;
     * without the assignment, the first id added to a missing list would be lost.
     */
    public void addArticleIdOfFavorite(int id) {
        mFavoriteArticleIds = add(mFavoriteArticleIds, id);
    }

    /**
     * No reassignment is needed here: remove changes the existing list in place and does nothing
     * when the list is null.
     */
    public void deleteArticleIdOfFavorite(int id) {
        remove(mFavoriteArticleIds, id);
    }

    /**
     * The null guard makes an absent list read as not containing the id; the int is boxed to
     * Integer for the lookup.
     */
    public boolean containArticleOfFavorite(int id) {
        return mFavoriteArticleIds != null && mFavoriteArticleIds.contains(id);
    }

    public void addInfoIdOfFavorite(int id) {
        mFavoriteInfoIds = add(mFavoriteInfoIds, id);
    }

    public void deleteInfoIdOfFavorite(int id) {
        remove(mFavoriteInfoIds, id);
    }

    public boolean containInfoOfFavorite(int id) {
        return mFavoriteInfoIds != null && mFavoriteInfoIds.contains(id);
    }

    public void addTreasureIdOfFavorite(int id) {
        mFavoriteTreasureIds = add(mFavoriteTreasureIds, id);
    }

    public void deleteTreasureIdOfFavorite(int id) {
        remove(mFavoriteTreasureIds, id);
    }

    public boolean containTreasureOfFavorite(int id) {
        return mFavoriteTreasureIds != null && mFavoriteTreasureIds.contains(id);
    }

    /**
     * Secondhand ids have a favorite list but no like list in this class.
     */
    public void addSecondhandIdOfFavorite(int id) {
        mFavoriteSecondhandIds = add(mFavoriteSecondhandIds, id);
    }

    public void deleteSecondhandIdOfFavorite(int id) {
        remove(mFavoriteSecondhandIds, id);
    }

    public boolean containSecondhandOfFavorite(int id) {
        return mFavoriteSecondhandIds != null && mFavoriteSecondhandIds.contains(id);
    }

    public void addArticleIdOfLike(int id) {
        mLikeArticleIds = add(mLikeArticleIds, id);
    }

    public void deleteArticleIdOfLike(int id) {
        remove(mLikeArticleIds, id);
    }

    public boolean containArticleOfLike(int id) {
        return mLikeArticleIds != null && mLikeArticleIds.contains(id);
    }

    public void addInfoIdOfLike(int id) {
        mLikeInfoIds = add(mLikeInfoIds, id);
    }

    public void deleteInfoIdOfLike(int id) {
        remove(mLikeInfoIds, id);
    }

    public boolean containInfoOfLike(int id) {
        return mLikeInfoIds != null && mLikeInfoIds.contains(id);
    }

    public void addTreasureIdOfLike(int id) {
        mLikeTreasureIds = add(mLikeTreasureIds, id);
    }

    public void deleteTreasureIdOfLike(int id) {
        remove(mLikeTreasureIds, id);
    }

    public boolean containTreasureOfLike(int id) {
        return mLikeTreasureIds != null && mLikeTreasureIds.contains(id);
    }

    /**
     * Shops have only a like list; this class keeps no shop favorite list.
     */
    public void addShopIdOfLike(int id) {
        mLikeShopIds = add(mLikeShopIds, id);
    }

    public void deleteShopIdOfLike(int id) {
        remove(mLikeShopIds, id);
    }

    public boolean containShopOfLike(int id) {
        return mLikeShopIds != null && mLikeShopIds.contains(id);
    }

    /**
     * Adds the id once; a missing list is created.
     */
    private static List<Integer> add(List<Integer> ids, int id) {
        // Example: a null list with id 4 gives a new list [4]; calling again with 4 returns that
        // same [4] unchanged, because the contains check blocks the duplicate.
        if (ids == null) {
            ids = new ArrayList<>();
        }
        // contains scans the whole list, so each add takes time proportional to the list length.
        if (!ids.contains(id)) {
            ids.add(id);
        }
        // Returns the same list object it was given unless that was null, so callers must store
        // the result.
        return ids;
    }

    /**
     * Removes the first entry equal to id. Because add never inserts a duplicate, that is the only
     * entry, unless the parsed JSON already held repeats.
     */
    private static void remove(List<Integer> ids, int id) {
        if (ids != null) {
            // Integer.valueOf selects remove(Object) instead of remove(int index). For [3, 7] and
            // id 3 this drops the value 3, whereas remove(3) would target index 3 and throw
            // IndexOutOfBoundsException.
            ids.remove(Integer.valueOf(id));
        }
    }
}
