package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class SignNewPilferListBean implements Serializable {
    public String img;
    public String nickName;
    public int userId;
}
