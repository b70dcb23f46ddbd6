package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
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
