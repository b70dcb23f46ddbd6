package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpTestListBean {

    @SerializedName("applyIds")
    private List<Integer> mApplyIds;

    @SerializedName("joinIds")
    private List<Integer> mJoinIds;

    @SerializedName("submitIds")
    private List<Integer> mSubmitIds;

    public List<Integer> getApplyIds() {
        return mApplyIds;
    }

    public List<Integer> getJoinIds() {
        return mJoinIds;
    }

    public List<Integer> getSubmitIds() {
        return mSubmitIds;
    }
}
