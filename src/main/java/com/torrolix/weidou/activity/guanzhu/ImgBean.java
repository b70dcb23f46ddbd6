/*
 * Public-field data holder for an image record: its id, magazineId and relevantImageUrls.
 */
package com.torrolix.weidou.activity.guanzhu;

public class ImgBean {

    public String id;
    public String magazineId;
    public String relevantImageUrls;//图片地址列表
}
