package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class CountryListEntity implements Serializable {
    private String chname;
    private String countryId;

    public String getChname() {
        return chname;
    }

    public String getCountryId() {
        return countryId;
    }
}
