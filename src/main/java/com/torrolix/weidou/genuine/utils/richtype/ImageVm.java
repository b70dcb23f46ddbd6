package com.torrolix.weidou.genuine.utils.richtype;

import com.yuruiyin.richeditor.model.IBlockImageSpanObtainObject;

import java.io.Serializable;

/**
 * A picture block of the article editor: the local path or URL of the picture and the caption
 * typed under it. Stored with the draft.
 */
public class ImageVm implements IBlockImageSpanObtainObject, Serializable {

    private String path;
    private String value;
    private boolean isGif;
    private boolean fromDraft;

    public ImageVm(String path, String value) {
        this.path = path;
        this.value = value;
    }

    @Override
    public String getType() {
        return "image";
    }

    public String getPath() {
        return path;
    }

    public String getValue() {
        return value;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public boolean isFromDraft() {
        return fromDraft;
    }

    public void setFromDraft(boolean fromDraft) {
        this.fromDraft = fromDraft;
    }
}
