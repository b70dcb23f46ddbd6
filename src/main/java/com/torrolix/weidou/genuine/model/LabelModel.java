/*
 * Holds a treasure category label as mutable fields with matching getters and setters and no
 * logic. Because the field names are the JSON keys, renaming a field changes which key fills it.
 */
package com.torrolix.weidou.genuine.model;

/**
 * A treasure category label, parsed from JSON by its field names.
 */
public class LabelModel {

    private long id;
    private String name;
    private String img;
    private String imgClick;
    /**
     * The mapper never sets this, so mapped labels keep 0 until a setter or a JSON parse changes
     * it.
     */
    private int selected;
    /**
     * The spelling matches the key it is read from and must stay as it is.
     */
    private int isfavorit;
    private String proportion;
    private int sort;

    public LabelModel() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgClick() {
        return imgClick;
    }

    public void setImgClick(String imgClick) {
        this.imgClick = imgClick;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getIsfavorit() {
        return isfavorit;
    }

    public void setIsfavorit(int isfavorit) {
        this.isfavorit = isfavorit;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
