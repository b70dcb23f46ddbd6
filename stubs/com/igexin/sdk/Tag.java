// Stand-in for Getui's Tag: one push tag name.
package com.igexin.sdk;

public class Tag {

    private String mName;

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
