/*
 * Holds one article draft as plain fields with getters and setters. The block list is the only
 * field the class guards: it starts empty, and its getter replaces a null with a new empty list,
 * so callers can read it and add to it directly. selectStaues is transient and so stays out of
 * Java serialization.
 */
package com.torrolix.weidou.genuine.utils.richtype;

import com.torrolix.weidou.bean.SearchTopicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A saved article draft (kept as JSON in the preferences): title, label, cover, place, the
 * editor blocks and the topics it mentions. type 4 marks a public-test report.
 */
public class DraftEditorBlockParent implements Serializable {

    private String title;
    private String labelId;
    private String labelName;
    private String coverImagePath;
    private int picWidth;
    /**
     * picWidth and picHeight are stored as given; nothing here checks them against the cover file.
     */
    private int picHeight;
    private int secondCountry;
    private String city;
    private String time;
    /**
     * Holds the draft's DraftEditorBlock objects, each of which carries its own inline style list.
     */
    private List<DraftEditorBlock> inlineStyleEntities = new ArrayList<>();
    private List<SearchTopicBean> remerList;
    /**
     * A boxed Long, so it can be null, unlike the int fields below, which default to 0.
     */
    private Long testinId;
    private int articleID;
    private int type;
    /** Ticked in the draft list's edit mode; not worth saving. */
    private transient boolean selectStaues;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public int getPicWidth() {
        return picWidth;
    }

    public void setPicWidth(int picWidth) {
        this.picWidth = picWidth;
    }

    public int getPicHeight() {
        return picHeight;
    }

    public void setPicHeight(int picHeight) {
        this.picHeight = picHeight;
    }

    public int getSecondCountry() {
        return secondCountry;
    }

    public void setSecondCountry(int secondCountry) {
        this.secondCountry = secondCountry;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /** Never null: a draft read back from JSON without blocks has an empty list. */
    public List<DraftEditorBlock> getInlineStyleEntities() {
        if (inlineStyleEntities == null) {
            inlineStyleEntities = new ArrayList<>();
        }
        return inlineStyleEntities;
    }

    /**
     * Accepts null; the getter then swaps in a fresh empty list on its next call, so a list
     * obtained before that no longer belongs to the draft.
     */
    public void setInlineStyleEntities(List<DraftEditorBlock> inlineStyleEntities) {
        this.inlineStyleEntities = inlineStyleEntities;
    }

    public List<SearchTopicBean> getRemerList() {
        return remerList;
    }

    public void setRemerList(List<SearchTopicBean> remerList) {
        this.remerList = remerList;
    }

    public Long getTestinId() {
        return testinId;
    }

    public void setTestinId(Long testinId) {
        this.testinId = testinId;
    }

    public int getArticleID() {
        return articleID;
    }

    public void setArticleID(int articleID) {
        this.articleID = articleID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Reset to false after Java deserialization, because the field is transient.
     */
    public boolean getSelectStaues() {
        return selectStaues;
    }

    public void setSelectStaues(boolean selectStaues) {
        this.selectStaues = selectStaues;
    }
}
