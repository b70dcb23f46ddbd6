package com.torrolix.weidou.entity.res;

import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys. In the article editor it is
 * the object of a shop-card ("game") block.
 */
public class ImageList implements IBlockImageSpanObtainObject, Serializable {
    private String name;
    private String sourceStatus;
    private String price;
    private String status;
    private String shopStatus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSourceStatus() {
        return sourceStatus;
    }

    public void setSourceStatus(String sourceStatus) {
        this.sourceStatus = sourceStatus;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }

    @Override
    public String getType() {
        return "game";
    }
}
