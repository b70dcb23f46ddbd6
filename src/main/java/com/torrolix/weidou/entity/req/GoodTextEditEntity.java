/*
 * Builds one request body from text and image fields, id strings and a list of
 * ModuleTreasureListBean entries. Callers fill it through setters and Gson writes the private
 * fields. Only title, img, labelName and moduleTreasureList also have getters.
 */
package com.torrolix.weidou.entity.req;

import java.io.Serializable;
import java.util.List;

/**
 * Request body the app sends; Gson writes the fields as the JSON keys.
 */
public class GoodTextEditEntity implements Serializable {
    private String title;
    private String img;
    /**
     * Width and height are Strings, so Gson writes them as JSON strings, not numbers; their text
     * form is up to the caller.
     */
    private String width;
    private String height;
    private String labelId;
    private String labelName;
    private int secondCountry;
    private String city;
    private int type;
    private String brandIds;
    private String topicIds;
    private List<ModuleTreasureListBean> moduleTreasureList;
    /**
     * testinId is a boxed Long, so an unset value stays null and Gson's defaults leave it out. The
     * int id below is always written, as 0 when unset.
     */
    private Long testinId;
    private int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setSecondCountry(int secondCountry) {
        this.secondCountry = secondCountry;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setBrandIds(String brandIds) {
        this.brandIds = brandIds;
    }

    public void setTopicIds(String topicIds) {
        this.topicIds = topicIds;
    }

    public List<ModuleTreasureListBean> getModuleTreasureList() {
        return moduleTreasureList;
    }

    /**
     * Stores the caller's list reference, so entries added to that list later are included when
     * the entity is written.
     */
    public void setModuleTreasureList(List<ModuleTreasureListBean> moduleTreasureList) {
        this.moduleTreasureList = moduleTreasureList;
    }

    public void setTestinId(Long testinId) {
        this.testinId = testinId;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * One entry of moduleTreasureList. sort and type are ints written as 0 when unset, while
     * value, img, url and price are Strings left null until set.
     */
    public static class ModuleTreasureListBean implements Serializable {
        private int type;
        private int sort;
        private String value;
        private String img;
        private String url;
        private String price;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
