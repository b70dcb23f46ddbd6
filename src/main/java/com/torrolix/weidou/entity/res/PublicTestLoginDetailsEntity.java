/*
 * Plain data holder for two integer fields, buttonType and treasureId, read and written through
 * getters and setters; both are 0 until set.
 */
package com.torrolix.weidou.entity.res;

public class PublicTestLoginDetailsEntity {

    private int buttonType;
    private int treasureId;

    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public int getTreasureId() {
        return treasureId;
    }

    public void setTreasureId(int treasureId) {
        this.treasureId = treasureId;
    }
}
