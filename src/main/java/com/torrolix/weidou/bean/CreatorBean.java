package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class CreatorBean implements Serializable {
    public String nickname;
    public String thumbnail;
}
