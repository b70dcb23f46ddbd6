package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * One image of a deal ("imgs"): its URL and whether it is the cover (cover = 1).
 */
public class ImageItem implements Serializable {
    private String url;
    private int cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCover() {
        return cover;
    }

    public void setCover(int cover) {
        this.cover = cover;
    }
}
