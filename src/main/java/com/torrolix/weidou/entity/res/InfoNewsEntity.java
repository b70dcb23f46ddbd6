/*
 * Carries one news entry: title, des, link and a numeric id.
 */
package com.torrolix.weidou.entity.res;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class InfoNewsEntity implements Serializable {
    private String title;
    private String des;
    private String link;
    private int id;

    public String getTitle() {
        return title;
    }

    /**
     * title, des and link have setters so code holding the object can change them after parsing;
     * id has none and keeps whatever Gson read, or 0.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getId() {
        return id;
    }
}
