package com.torrolix.weidou.bean;

import java.io.Serializable;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys. The brand list is indexed by
 * its title.
 */
public class PpGzBean implements IndexableEntity, Serializable {
    public String title;
    public String nameFR;
    public String nameCN;
    public String logo;
    public int isfavorit;
    public int id;

    @Override
    public String getFieldIndexBy() {
        return title;
    }
}
