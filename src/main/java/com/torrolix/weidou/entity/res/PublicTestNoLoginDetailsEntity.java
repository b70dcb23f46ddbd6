/*
 * Holds one detail record: plan, publish and button state numbers, three times, counts and prices
 * as text, and lists of images, links, users, treasure entries and info entries. Gson builds the
 * object and every nested list from a single response, and the getters hand those lists back as
 * held. Only buttonType can be changed after parsing.
 */
package com.torrolix.weidou.entity.res;

import com.torrolix.weidou.bean.HwZkBean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class PublicTestNoLoginDetailsEntity implements Serializable {
    private int plan;
    private List<LinkListBean> linkList;
    /**
     * buttonType is the one field with a setter, so code holding the object can overwrite the
     * server's value after parsing.
     */
    private int buttonType;
    private String id;
    private String title;
    private String addCount;
    /**
     * Reads as false when the key is absent, the same as the server sending false.
     */
    private boolean haveCondition;
    private String condition;
    private String price;
    /**
     * The three time fields are long; this class applies no unit or conversion, so they hold the
     * numbers exactly as sent, and 0 when absent.
     */
    private long applyTime;
    private int publish;
    private long publishTime;
    private long endTime;
    /**
     * Counts such as addCount and applyCount are text, so a JSON number arrives as its digits in a
     * String.
     */
    private String applyCount;
    /**
     * Each list is null when its key is missing and empty when the server sends an empty array, so
     * readers must handle both cases.
     */
    private List<ImgListBean> imgList;
    private List<UserListBean> userList;
    private String info;
    private List<TreasureListBean> treasureList;
    /**
     * Entries use the shared HwZkBean type rather than a nested class of this file.
     */
    private List<HwZkBean> infoList;
    private String level;
    private String coin;
    private String img;

    public int getPlan() {
        return plan;
    }

    public List<LinkListBean> getLinkList() {
        return linkList;
    }

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddCount() {
        return addCount;
    }

    public boolean isHaveCondition() {
        return haveCondition;
    }

    public String getCondition() {
        return condition;
    }

    public String getPrice() {
        return price;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public int getPublish() {
        return publish;
    }

    public long getPublishTime() {
        return publishTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getApplyCount() {
        return applyCount;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public String getInfo() {
        return info;
    }

    public List<TreasureListBean> getTreasureList() {
        return treasureList;
    }

    public List<HwZkBean> getInfoList() {
        return infoList;
    }

    public String getLevel() {
        return level;
    }

    public String getCoin() {
        return coin;
    }

    public String getImg() {
        return img;
    }

    public static class ImgListBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }

    /**
     * A name paired with a URL string, both read as given with no checking.
     */
    public static class LinkListBean implements Serializable {
        private String name;
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Only the avatar image and nickname of a user; unlike PublicTestUser.UserListBean it has no
     * uuid, level or withdraw value.
     */
    public static class UserListBean implements Serializable {
        private String avatarImage;
        private String nickname;

        public String getAvatarImage() {
            return avatarImage;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /** An assessment report (a haul post) written for the test. */
    public static class TreasureListBean implements Serializable {
        private int id;
        private String coverImageUrl;
        private String title;
        private String likeCount;
        private String commentCount;

        public int getId() {
            return id;
        }

        public String getCoverImageUrl() {
            return coverImageUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public String getCommentCount() {
            return commentCount;
        }
    }
}
