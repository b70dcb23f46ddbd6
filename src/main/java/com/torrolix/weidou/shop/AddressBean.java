package com.torrolix.weidou.shop;

import java.io.Serializable;

/**
 * Serializable, so any field added must be serializable too. Each named region field has a
 * matching numeric id field.
 */
public class AddressBean implements Serializable {
    public long id;
    /** Set when the bean is an area of the region picker (the getSsq lists): the area's name. */
    public String name;
    public String recipients;
    public String mobile;
    public String phone;
    public String country;
    public long countryId;
    public String province;
    public long provinceId;
    public String city;
    public long cityId;
    public String district;
    public long districtId;
    public String address;
    public String zipCode;
    public String alias;
    public String card;
    public boolean isRed;
}
