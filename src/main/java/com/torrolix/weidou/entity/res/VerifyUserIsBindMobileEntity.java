package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class VerifyUserIsBindMobileEntity implements Serializable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
