/*
 * Plain holder for one page of a user's treasures together with the user's treasure and view
 * counts, filled by UserTreasureReqModelMapper.
 */
package com.torrolix.weidou.genuine.model;

import java.util.ArrayList;

/**
 * One page of a user's treasures with the user's counts.
 */
public class UserTreasureReqModel {

    /**
     * Stays null until set.
     */
    private ArrayList<TreasureModel> treasureBeans;
    /**
     * The counts come from the request and are separate from the size of this page's list; both
     * ints default to 0.
     */
    private int treasureCount;
    private int treasureViewCount;

    public UserTreasureReqModel() {
    }

    public ArrayList<TreasureModel> getTreasureBeans() {
        return treasureBeans;
    }

    public void setTreasureBeans(ArrayList<TreasureModel> treasureBeans) {
        this.treasureBeans = treasureBeans;
    }

    public int getTreasureCount() {
        return treasureCount;
    }

    public void setTreasureCount(int treasureCount) {
        this.treasureCount = treasureCount;
    }

    public int getTreasureViewCount() {
        return treasureViewCount;
    }

    public void setTreasureViewCount(int treasureViewCount) {
        this.treasureViewCount = treasureViewCount;
    }
}
