/*
 * Holds three lists of long ids read by Gson from applyIds, joinIds and submitIds. The ids are
 * Long here, so contains needs a Long argument; an int would be boxed to Integer and never match.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpTestListBean {

    @SerializedName("applyIds")
    private List<Long> mApplyIds;

    @SerializedName("joinIds")
    private List<Long> mJoinIds;

    @SerializedName("submitIds")
    private List<Long> mSubmitIds;

    public List<Long> getApplyIds() {
        return mApplyIds;
    }

    public List<Long> getJoinIds() {
        return mJoinIds;
    }

    public List<Long> getSubmitIds() {
        return mSubmitIds;
    }
}
