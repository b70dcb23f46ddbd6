package com.torrolix.weidou.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SignReceiverCoupon implements Serializable {
    private List<String> surpriseList;
    private String coinCount;
    private String coupletCount;
    private String ticket;

    public List<String> getSurpriseList() {
        return surpriseList;
    }

    public String getCoinCount() {
        return coinCount;
    }

    public String getCoupletCount() {
        return coupletCount;
    }

    public String getTicket() {
        return ticket;
    }
}
