package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it.
 */
public class LiveBean implements Serializable {
    public int status;
    public String liveUrl;
}
