/*
 * Holds a type string, a boolean flag, a count and a top value. Every field has a setter, so the
 * app can build or change instances after parsing, and unset ints stay 0.
 */
package com.torrolix.weidou.entity;

import java.io.Serializable;

/**
 * Server JSON as Gson reads it; the field names are the JSON keys.
 */
public class TypeBean implements Serializable {
    private String type;
    private boolean statues;
    private int num;
    private int top;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getStatues() {
        return statues;
    }

    public void setStatues(boolean statues) {
        this.statues = statues;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
