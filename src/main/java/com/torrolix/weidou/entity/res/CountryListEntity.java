package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class CountryListEntity implements Serializable {
    private String chname;
    private int countryId;

    public String getChname() {
        return chname;
    }

    public int getCountryId() {
        return countryId;
    }
}
