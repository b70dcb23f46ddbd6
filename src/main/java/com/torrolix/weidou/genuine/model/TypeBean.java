package com.torrolix.weidou.genuine.model;

/**
 * A product type tab with its count and top marker; statues is true when selected.
 */
public class TypeBean {

    private String type;
    private int num;
    private int top;
    private boolean statues;

    public TypeBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public boolean getStatues() {
        return statues;
    }

    public void setStatues(boolean statues) {
        this.statues = statues;
    }
}
