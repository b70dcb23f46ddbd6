// Small stand-in for RichEditor (com.yuruiyin.richeditor): a style applied to part of a text block.
package com.yuruiyin.richeditor.model;

import java.io.Serializable;

public class InlineStyleEntity implements Serializable {

    private String inlineType;
    private int offset;
    private int length;

    public String getInlineType() {
        return inlineType;
    }

    public void setInlineType(String inlineType) {
        this.inlineType = inlineType;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
