/*
 * Pairs an ImageList with an int type. Both are set in the constructor but can be replaced later
 * through the setters, so anyone holding the instance sees the latest values.
 */
package com.torrolix.weidou.genuine.feature.treasure.event;

import com.torrolix.weidou.entity.res.ImageList;

public class EditShopEvent {

    private ImageList mImageList;
    private int type;

    public EditShopEvent(ImageList imageList, int type) {
        mImageList = imageList;
        this.type = type;
    }

    public ImageList getImageList() {
        return mImageList;
    }

    public void setImageList(ImageList imageList) {
        mImageList = imageList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
