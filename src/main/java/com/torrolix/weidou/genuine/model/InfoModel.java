/*
 * Carries one info with its counters, times, brand and price strings, author, mall and six lists
 * as mutable state, which InfoModelMapper fills through the setters after the no-argument
 * constructor. Implementing Parcelable lets a whole info, nested models included, be written to a
 * Parcel and rebuilt from it. writeToParcel and the Parcel constructor walk all 38 fields in
 * declaration order, and Android reaches that constructor through CREATOR. isAds and isBaicai
 * classify an info only by comparing its type string with two constants, so the type field alone
 * drives those checks.
 */
package com.torrolix.weidou.genuine.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * An info (deal) as the list and detail screens show it.
 */
public class InfoModel implements Parcelable {

    /**
     * Every field starts at its Java default (0, false or null) until a setter runs, so an
     * unfilled model parcels those defaults.
     */
    private int id;
    private String slug;
    /**
     * The type is a string code rather than an int, so isAds and isBaicai compare it with equals.
     * The mapper copies it unchanged from the bean.
     */
    private String type;
    private String title;
    private String coverImage;
    private String info;
    private String infoDescriptionHtml;
    private int isAi;
    private int likeNumber;
    private int commentCount;
    private int favoCount;
    private int viewCount;
    /**
     * Both times are copied from the bean unchanged; no unit conversion happens in this class or
     * its mapper.
     */
    private long endTime;
    private long publishTime;
    /**
     * The mapper sets this to true only when the bean's isExpired equals 1, so 0, 2 or any other
     * value maps to false.
     */
    private boolean expired;
    private int country;
    private int yqfDealStatus;
    private String locationInfo;
    private String deliveryInfo;
    private long brandId;
    private String brandNameFR;
    private String brandImageUrl;
    private String subjectName;
    private String color;
    private int hljId;
    /**
     * A raw string, separate from the labels list, which the mapper builds from the bean's label
     * objects instead.
     */
    private String newLabels;
    private String average;
    private int priceShow;
    /**
     * Prices stay strings as received, so nothing here parses, rounds or compares them.
     */
    private String price;
    private String originalPrice;
    private UserModel author;
    /**
     * Null when the bean has no mall; otherwise it holds only the mall name, as its title.
     */
    private MallModel mallModel;
    /**
     * The mapper stores whatever list the bean returns without rebuilding it, so this one can be
     * null after mapping.
     */
    private ArrayList<String> tipList;
    /**
     * The mapper always assigns fresh lists to these five, empty when the bean has none. They are
     * null only on a model that was never mapped or that was parcelled with a null list.
     */
    private ArrayList<LinkModel> linkList;
    private ArrayList<InfoLabelModel> labels;
    private ArrayList<SimpleProductModel> simpleProductModels;
    private ArrayList<InfoProductModel> infoProductModels;
    private ArrayList<PriceCurveModel> priceCurveList;

    public InfoModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInfoDescriptionHtml() {
        return infoDescriptionHtml;
    }

    public void setInfoDescriptionHtml(String infoDescriptionHtml) {
        this.infoDescriptionHtml = infoDescriptionHtml;
    }

    public int getIsAi() {
        return isAi;
    }

    public void setIsAi(int isAi) {
        this.isAi = isAi;
    }

    public int getLikeNumber() {
        return likeNumber;
    }

    public void setLikeNumber(int likeNumber) {
        this.likeNumber = likeNumber;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getFavoCount() {
        return favoCount;
    }

    public void setFavoCount(int favoCount) {
        this.favoCount = favoCount;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getYqfDealStatus() {
        return yqfDealStatus;
    }

    public void setYqfDealStatus(int yqfDealStatus) {
        this.yqfDealStatus = yqfDealStatus;
    }

    public String getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(String locationInfo) {
        this.locationInfo = locationInfo;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public void setDeliveryInfo(String deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public long getBrandId() {
        return brandId;
    }

    public void setBrandId(long brandId) {
        this.brandId = brandId;
    }

    public String getBrandNameFR() {
        return brandNameFR;
    }

    public void setBrandNameFR(String brandNameFR) {
        this.brandNameFR = brandNameFR;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getHljId() {
        return hljId;
    }

    public void setHljId(int hljId) {
        this.hljId = hljId;
    }

    public String getNewLabels() {
        return newLabels;
    }

    public void setNewLabels(String newLabels) {
        this.newLabels = newLabels;
    }

    public String getAverage() {
        return average;
    }

    public void setAverage(String average) {
        this.average = average;
    }

    public int getPriceShow() {
        return priceShow;
    }

    public void setPriceShow(int priceShow) {
        this.priceShow = priceShow;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public UserModel getAuthor() {
        return author;
    }

    public void setAuthor(UserModel author) {
        this.author = author;
    }

    public MallModel getMallModel() {
        return mallModel;
    }

    public void setMallModel(MallModel mallModel) {
        this.mallModel = mallModel;
    }

    public ArrayList<String> getTipList() {
        // Returns the stored list itself, not a copy, so a caller that adds to it changes this
        // model.
        return tipList;
    }

    public void setTipList(ArrayList<String> tipList) {
        // Stores the reference as given, so later changes to the caller's list show up here.
        this.tipList = tipList;
    }

    public ArrayList<LinkModel> getLinkList() {
        return linkList;
    }

    public void setLinkList(ArrayList<LinkModel> linkList) {
        this.linkList = linkList;
    }

    public ArrayList<InfoLabelModel> getLabels() {
        return labels;
    }

    public void setLabels(ArrayList<InfoLabelModel> labels) {
        this.labels = labels;
    }

    public ArrayList<SimpleProductModel> getSimpleProductModels() {
        return simpleProductModels;
    }

    public void setSimpleProductModels(ArrayList<SimpleProductModel> simpleProductModels) {
        this.simpleProductModels = simpleProductModels;
    }

    public ArrayList<InfoProductModel> getInfoProductModels() {
        return infoProductModels;
    }

    public void setInfoProductModels(ArrayList<InfoProductModel> infoProductModels) {
        this.infoProductModels = infoProductModels;
    }

    public ArrayList<PriceCurveModel> getPriceCurveList() {
        return priceCurveList;
    }

    public void setPriceCurveList(ArrayList<PriceCurveModel> priceCurveList) {
        this.priceCurveList = priceCurveList;
    }

    /**
     * An info whose type is "4" counts as ads and one whose type is "7" counts as baicai. Any
     * other value, or null, is neither.
     */
    public static final String TYPE_ADS = "4";
    public static final String TYPE_BAICAI = "7";

    /**
     * An ads info carries the ads type.
     */
    public boolean isAds() {
        // Calling equals on the constant means a null type returns false instead of throwing.
        return TYPE_ADS.equals(type);
    }

    /**
     * A baicai (bargain) info carries the baicai type.
     */
    public boolean isBaicai() {
        // Uses the same null-tolerant comparison as isAds. An info can never be both, since type
        // holds one value.
        return TYPE_BAICAI.equals(type);
    }

    /**
     * Called only through CREATOR. Parcel stores values without names, so this must read exactly
     * what writeToParcel writes, in the same order and with the same types. A skipped or reordered
     * field shifts every later value.
     */
    protected InfoModel(Parcel in) {
        id = in.readInt();
        slug = in.readString();
        type = in.readString();
        title = in.readString();
        coverImage = in.readString();
        info = in.readString();
        infoDescriptionHtml = in.readString();
        isAi = in.readInt();
        likeNumber = in.readInt();
        commentCount = in.readInt();
        favoCount = in.readInt();
        viewCount = in.readInt();
        endTime = in.readLong();
        publishTime = in.readLong();
        // The flag comes back from one byte: any nonzero byte is true, matching the 1 or 0 written
        // below.
        expired = in.readByte() != 0;
        country = in.readInt();
        yqfDealStatus = in.readInt();
        locationInfo = in.readString();
        deliveryInfo = in.readString();
        brandId = in.readLong();
        brandNameFR = in.readString();
        brandImageUrl = in.readString();
        subjectName = in.readString();
        color = in.readString();
        hljId = in.readInt();
        newLabels = in.readString();
        average = in.readString();
        priceShow = in.readInt();
        price = in.readString();
        originalPrice = in.readString();
        // The class loader lets readParcelable find the nested class's CREATOR. A null written by
        // writeParcelable comes back as null.
        author = in.readParcelable(UserModel.class.getClassLoader());
        mallModel = in.readParcelable(MallModel.class.getClassLoader());
        // createStringArrayList pairs with writeStringList and returns null when a null list was
        // written, so a null tip list survives the round trip.
        tipList = in.createStringArrayList();
        // Each typed list is rebuilt through its element class's CREATOR. That CREATOR must match
        // the list written at the same position, because writeTypedList stores no class names.
        linkList = in.createTypedArrayList(LinkModel.CREATOR);
        labels = in.createTypedArrayList(InfoLabelModel.CREATOR);
        simpleProductModels = in.createTypedArrayList(SimpleProductModel.CREATOR);
        infoProductModels = in.createTypedArrayList(InfoProductModel.CREATOR);
        priceCurveList = in.createTypedArrayList(PriceCurveModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(slug);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeString(coverImage);
        dest.writeString(info);
        dest.writeString(infoDescriptionHtml);
        dest.writeInt(isAi);
        dest.writeInt(likeNumber);
        dest.writeInt(commentCount);
        dest.writeInt(favoCount);
        dest.writeInt(viewCount);
        dest.writeLong(endTime);
        dest.writeLong(publishTime);
        // The boolean is written as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeInt(country);
        dest.writeInt(yqfDealStatus);
        dest.writeString(locationInfo);
        dest.writeString(deliveryInfo);
        dest.writeLong(brandId);
        dest.writeString(brandNameFR);
        dest.writeString(brandImageUrl);
        dest.writeString(subjectName);
        dest.writeString(color);
        dest.writeInt(hljId);
        dest.writeString(newLabels);
        dest.writeString(average);
        dest.writeInt(priceShow);
        dest.writeString(price);
        dest.writeString(originalPrice);
        // The incoming flags are passed down, so the nested model is written under the same
        // conditions as this one.
        dest.writeParcelable(author, flags);
        dest.writeParcelable(mallModel, flags);
        dest.writeStringList(tipList);
        // writeTypedList writes each element through its own writeToParcel. A null list is
        // recorded as absent and reads back as null.
        dest.writeTypedList(linkList);
        dest.writeTypedList(labels);
        dest.writeTypedList(simpleProductModels);
        dest.writeTypedList(infoProductModels);
        dest.writeTypedList(priceCurveList);
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no special contents are reported.
        return 0;
    }

    /**
     * Android looks up this public static field by name when it rebuilds an InfoModel; newArray
     * only allocates an array and fills nothing.
     */
    public static final Creator<InfoModel> CREATOR = new Creator<InfoModel>() {
        @Override
        public InfoModel createFromParcel(Parcel in) {
            return new InfoModel(in);
        }

        @Override
        public InfoModel[] newArray(int size) {
            return new InfoModel[size];
        }
    };
}
