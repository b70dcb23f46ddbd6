package com.torrolix.weidou.entity.res;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it.
 */
public class PublicTestNoLoginDetailsEntity implements Serializable {
    private int plan;
    private List<LinkListBean> linkList;
    private int buttonType;
    private String id;
    private String title;
    private String addCount;
    private boolean haveCondition;
    private String condition;
    private String price;
    private String applyTime;
    private int publish;
    private String publishTime;
    private String endTime;
    private String applyCount;
    private List<ImgListBean> imgList;
    private List<UserListBean> userList;
    private String info;
    private List<String> treasureList;
    private List<String> infoList;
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

    public String getApplyTime() {
        return applyTime;
    }

    public int getPublish() {
        return publish;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getEndTime() {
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

    public List<String> getTreasureList() {
        return treasureList;
    }

    public List<String> getInfoList() {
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
    }

    public static class LinkListBean implements Serializable {
    }

    public static class UserListBean implements Serializable {
    }
}
