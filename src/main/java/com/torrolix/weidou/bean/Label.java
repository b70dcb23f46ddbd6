package com.torrolix.weidou.bean;

import java.io.Serializable;

/**
 * A tab label of the label rows: its id, its text and whether it is the selected one.
 */
public class Label implements Serializable {
    private String labelId;
    private String labelName;
    private boolean selected;

    public Label(String labelId, String labelName, boolean selected) {
        this.labelId = labelId;
        this.labelName = labelName;
        this.selected = selected;
    }

    public String getLabelId() {
        return labelId;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
