/*
 * Describes one item that can be exchanged in the shop, with its images, coin cost, level limits,
 * counts and intro text. Gson fills the fields and the nested ImgListBean entries, and the getters
 * only read them back.
 */
package com.torrolix.weidou.entity.res;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class ConvertibleShopListEntity implements Serializable {
    private int id;
    /**
     * Null, not empty, when the response has no imgList key; each entry carries one image string.
     */
    private List<ImgListBean> imgList;
    private String title;
    private int coin;
    private int limitLevel;
    /**
     * count and limitCount are text, while id, coin and the level bounds are int, so a missing int
     * key reads as 0 rather than null.
     */
    private String count;
    private int limitLevelMin;
    private int limitLevelMax;
    private String limitCount;
    private String intro;

    public int getId() {
        return id;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public String getTitle() {
        return title;
    }

    public int getCoin() {
        return coin;
    }

    public int getLimitLevel() {
        return limitLevel;
    }

    public String getCount() {
        return count;
    }

    public int getLimitLevelMin() {
        return limitLevelMin;
    }

    public int getLimitLevelMax() {
        return limitLevelMax;
    }

    public String getLimitCount() {
        return limitCount;
    }

    public String getIntro() {
        return intro;
    }

    public static class ImgListBean implements Serializable {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
