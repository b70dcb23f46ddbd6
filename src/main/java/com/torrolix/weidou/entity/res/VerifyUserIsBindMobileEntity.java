package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class VerifyUserIsBindMobileEntity implements Serializable {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
