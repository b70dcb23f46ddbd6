package com.torrolix.weidou.genuine.feature.resale;

import java.io.Serializable;

/**
 * Serializable so a post can travel in an Intent or Bundle. The nested CreatorBean must stay
 * Serializable too, or serialization fails.
 */
public class ResalePartnerListBean implements Serializable {


    /**
     * title : string
     * desc : string
     * height : 0
     * width : 0
     * price : 0.00
     * status : 1
     * publishTime : 0
     * commentCount : 0
     * viewCount : 0
     * likeCount : 0
     * sortTime : 0
     * id : 0
     * coverImageUrl : string
     * country : 1
     * updateTime : 0
     * city : string
     * creator : {"uuid":"string","nickname":"string","thumbnail":"string","withdraw":0,"level":0,"userTag":"string"}
     */

    public String title;
    public String desc;
    /**
     * With width 0 the list keeps the raw height, and with height 0 it uses two thirds of the
     * screen width.
     */
    public int height;
    public int width;
    public String price;
    public int status;
    public long publishTime;
    public int commentCount;
    public int viewCount;
    public int likeCount;
    public long sortTime;
    public int id;
    public String coverImageUrl;
    public int country;
    /**
     * 0 makes the list show publishTime instead.
     */
    public long updateTime;
    public String city;
    public CreatorBean creator;

    public static class CreatorBean implements Serializable {
        /**
         * uuid : string
         * nickname : string
         * thumbnail : string
         * withdraw : 0
         * level : 0
         * userTag : string
         */

        public String uuid;
        public String nickname;
        public String thumbnail;
        public int withdraw;
        public int level;
        public String userTag;
    }
}
