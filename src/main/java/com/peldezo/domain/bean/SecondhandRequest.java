/*
 * Wraps the secondhandList array and parses each element with SecondhandBean's nested listing
 * type; a missing key gives null.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondhandRequest {

    @SerializedName("secondhandList")
    private List<SecondhandBean.SecondhandBeanBean> mSecondhandBeans;

    public List<SecondhandBean.SecondhandBeanBean> getSecondhandBeans() {
        return mSecondhandBeans;
    }
}
