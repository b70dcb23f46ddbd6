package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class SignNewUserCoupletBean implements Serializable {
    public int healthCount;
    public int treasuresCount;
    public int happyCount;
    public int futureCount;
    public List<HealthCardListBean> healthCardList;
    public List<TreasuresCardListBean> treasuresCardList;
    public List<HappyCardListBean> happyCardList;
    public List<FutureCardListBean> futureCardList;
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
    public List<SignNewUserCoupletBean.HistoryListBean> historyList;
    public String pilferCountUse;
    public int giveCountUse;

    public static class FutureCardListBean implements Serializable {
        public String id;
    }

    public static class GreetRabbitCardBean implements Serializable {
        public String advImg;
        public String advName;
        public String advBanner;
        public String name;
        public String advId;
    }

    public static class HappyCardListBean implements Serializable {
        public String advImg;
        public String advBanner;
        public String id;
    }

    public static class HealthCardListBean implements Serializable {
        public String id;
    }

    public static class HistoryListBean implements Serializable {
        public String img;
        public int type;
        public long id;
        public String time;
        public String content;
        public String nickName;
        public long userId;
    }

    public static class TreasuresCardListBean implements Serializable {
        public String id;
    }
}
