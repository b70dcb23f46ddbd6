package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class ExchangeRule implements Serializable {
    private String info;

    public String getInfo() {
        return info;
    }
}
