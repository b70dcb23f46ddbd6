/*
 * Holds a user's couplet-sign state in one object: four card lists sharing the HappyCardListBean
 * type, each beside its own count, plus the history list and the nested greet-rabbit card. The
 * fields are public and have no accessors, so screens read and change them directly.
 */
package com.torrolix.weidou.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SignNewUserCoupletBean implements Serializable {
    public int healthCount;
    public int treasuresCount;
    public int happyCount;
    public int futureCount;
    /**
     * All four lists have the same element type. A missing key leaves a list null, not empty.
     */
    public List<HappyCardListBean> healthCardList;
    public List<HappyCardListBean> treasuresCardList;
    public List<HappyCardListBean> happyCardList;
    public List<HappyCardListBean> futureCardList;
    public int stage;
    public String code;
    public String advImg;
    public int shakeCount;
    public int finishCount;
    public int greetRabbitStatus;
    public GreetRabbitCardBean greetRabbitCard;
    public String award;
    public String awardTime;
    public String wechat;
    public int defenseStatus;
    public int pilferCount;
    public int beadCount;
    public int giftedCount;
    /**
     * Gson fills this from the history JSON array. A missing key leaves it null.
     */
    public List<SignNewUserCoupletBean.HistoryListBean> historyList;
    public int pilferCountUse;
    public int giveCountUse;

    public static class GreetRabbitCardBean implements Serializable {
        public String advImg;
        public String advName;
        public String advBanner;
        public String name;
        public int advId;
    }

    /**
     * A card can be passed as Serializable or as a Parcelable. The Parcelable path uses the
     * constructor and writeToParcel below, not the field names.
     */
    public static class HappyCardListBean implements Serializable, Parcelable {
        public String advImg;
        public String advBanner;
        /**
         * The card id is a long, while the other ids in this file are ints.
         */
        public long id;

        public HappyCardListBean() {
        }

        /**
         * This reads in the same order writeToParcel writes: advImg, advBanner, then id as a long.
         * A field added or moved on one side must match on the other, or values land in the wrong
         * fields.
         */
        protected HappyCardListBean(Parcel in) {
            advImg = in.readString();
            advBanner = in.readString();
            id = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(advImg);
            dest.writeString(advBanner);
            dest.writeLong(id);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        /**
         * Android looks up this static field by the name CREATOR to rebuild cards from a Parcel.
         * newArray supplies typed arrays.
         */
        public static final Creator<HappyCardListBean> CREATOR = new Creator<HappyCardListBean>() {
            @Override
            public HappyCardListBean createFromParcel(Parcel in) {
                return new HappyCardListBean(in);
            }

            @Override
            public HappyCardListBean[] newArray(int size) {
                return new HappyCardListBean[size];
            }
        };
    }

    public static class HistoryListBean implements Serializable {
        public String img;
        public int type;
        public int id;
        public String time;
        public String content;
        public String nickName;
        public int userId;
    }
}
