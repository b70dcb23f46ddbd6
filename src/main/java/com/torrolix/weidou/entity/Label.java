package com.torrolix.weidou.entity;

/**
 * The legacy screens' name for the tab label; the label itself is com.torrolix.weidou.bean.Label.
 */
public class Label extends com.torrolix.weidou.bean.Label {

    public Label(String labelId, String labelName, boolean selected) {
        super(labelId, labelName, selected);
    }
}
