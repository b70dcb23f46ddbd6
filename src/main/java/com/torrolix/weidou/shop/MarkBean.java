/*
 * Plain field holder that Gson fills for every list on the shop screen; fields missing from the
 * JSON keep their defaults.
 */
package com.torrolix.weidou.shop;

public class MarkBean {
    public int originalPrice;
    public int discountPrice;
    public String id;
    public String picUrl;
    public String name;
    public String url;
    public String categoryPic;
    public String linkUrl;
}
