/*
 * A tree of feedback reasons read by Gson. Each reason has an id, a name, an editable flag and an
 * optional list of sub-reasons of the nested type.
 */
package com.peldezo.domain.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One feedback reason offered on a deal; a reason may have sub-reasons.
 */
public class FeedbackBean {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    /**
     * 1 when the user types the feedback text.
     */
    @SerializedName("editable")
    private int mEditable;

    /**
     * This is null, not an empty list, when the JSON has no children key.
     */
    @SerializedName("children")
    private List<ChildrenBean> mChildren;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getEditable() {
        return mEditable;
    }

    public List<ChildrenBean> getChildren() {
        return mChildren;
    }

    /**
     * Sub-reasons have the same id, name and editable fields but no children, so the tree is at
     * most two levels deep.
     */
    public static class ChildrenBean {

        @SerializedName("id")
        private int mId;

        @SerializedName("name")
        private String mName;

        @SerializedName("editable")
        private int mEditable;

        public int getId() {
            return mId;
        }

        public String getName() {
            return mName;
        }

        public int getEditable() {
            return mEditable;
        }
    }
}
