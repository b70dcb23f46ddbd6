/*
 * Holds one record of the shop's His list as one server response gives it: order number, status,
 * time, item, coin sum, count and delivery details. Every field is a String with only a getter, so
 * the object is read-only once Gson has filled it.
 */
package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class ConvertibleShopHisListEntity implements Serializable {
    /**
     * A key missing from the JSON leaves its field null; nothing here checks or parses the values,
     * and a JSON number lands in these String fields as its digits.
     */
    private String no;
    private String status;
    private String addTime;
    private String img;
    private String title;
    private String sumCoin;
    private String count;
    private String recipients;
    private String mobile;
    private String address;
    private String zipCode;
    private String city;

    public String getNo() {
        return no;
    }

    public String getStatus() {
        return status;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getSumCoin() {
        return sumCoin;
    }

    public String getCount() {
        return count;
    }

    public String getRecipients() {
        return recipients;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getCity() {
        return city;
    }
}
