/*
 * Holds a page of a user's secondhand listings as Gson reads it: the list under "secondhandList"
 * and two counts. A key missing from the JSON leaves the list null or a count at 0.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserSecondhandRequest {

    @SerializedName("secondhandList")
    private List<SecondhandBean.SecondhandBeanBean> mSecondhandBeans;

    @SerializedName("secondhandCount")
    private int mSecondhandCount;

    @SerializedName("secondhandViewCount")
    private int mSecondhandViewCount;

    public List<SecondhandBean.SecondhandBeanBean> getSecondhandBeans() {
        return mSecondhandBeans;
    }

    public int getSecondhandCount() {
        return mSecondhandCount;
    }

    public int getSecondhandViewCount() {
        return mSecondhandViewCount;
    }
}
