/*
 * Carries three separate lists of ListModel options, each with its own getter and setter. No list
 * is created here, so each getter returns null until its setter has run. A setter keeps the
 * caller's list object itself.
 */
package com.torrolix.weidou.genuine.model;

import java.util.List;

/**
 * The option lists of the second-hand post form.
 */
public class SecondhandTypesListModel {

    /**
     * None of the three lists is checked for null or emptiness, so readers must handle a missing
     * list.
     */
    private List<ListModel> typeList;
    private List<ListModel> degreeList;
    private List<ListModel> otherList;

    public SecondhandTypesListModel() {
    }

    public List<ListModel> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ListModel> typeList) {
        this.typeList = typeList;
    }

    public List<ListModel> getDegreeList() {
        return degreeList;
    }

    public void setDegreeList(List<ListModel> degreeList) {
        this.degreeList = degreeList;
    }

    public List<ListModel> getOtherList() {
        return otherList;
    }

    public void setOtherList(List<ListModel> otherList) {
        this.otherList = otherList;
    }
}
