package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SignSuccessBean implements Serializable {
    private String msg;
    private boolean haveTicket;

    public String getMsg() {
        return msg;
    }

    public boolean isHaveTicket() {
        return haveTicket;
    }
}
