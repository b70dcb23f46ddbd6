/*
 * Collects the address, ids, price and product for one request. It has setters only, since Gson
 * reads the private fields directly when writing JSON.
 */
package com.torrolix.weidou.entity.req;

import java.io.Serializable;

/**
 * Request body the app sends; Gson writes the fields as the JSON keys.
 */
public class ConvertibleShopBuyEntity implements Serializable {
    private String address;
    /**
     * Primitive fields are always written: an unset addressId, addressType, countryId, testinId,
     * payPrice or productId goes out as 0. An unset String stays null, and Gson's default settings
     * omit it.
     */
    private long addressId;
    private int addressType;
    private String city;
    private String mobile;
    private String recipients;
    private String zipCode;
    private int countryId;
    private long testinId;
    private int payPrice;
    private int productId;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRecipients(String recipients) {
        this.recipients = recipients;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public void setTestinId(long testinId) {
        this.testinId = testinId;
    }

    public void setPayPrice(int payPrice) {
        this.payPrice = payPrice;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }
}
