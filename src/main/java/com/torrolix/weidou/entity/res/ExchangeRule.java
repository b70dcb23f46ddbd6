package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class ExchangeRule implements Serializable {
    private String info;

    public String getInfo() {
        return info;
    }
}
