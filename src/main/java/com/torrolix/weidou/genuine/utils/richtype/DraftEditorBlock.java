/*
 * A serializable holder for one draft block, with plain getters and setters that do no checks or
 * copies; fields left unset stay null.
 */
package com.torrolix.weidou.genuine.utils.richtype;

import com.torrolix.weidou.entity.res.ImageList;
import com.yuruiyin.richeditor.model.InlineStyleEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One block of a saved article draft: its type ("image", "game", "block_headline",
 * "block_normal_text", ...), its text with inline styles, and the picture or linked goods it holds.
 */
public class DraftEditorBlock implements Serializable {

    private String blockType;
    private String text;
    /**
     * Stored and returned by reference, so changing the list that was passed in changes the block.
     */
    private List<InlineStyleEntity> inlineStyleEntities;
    /**
     * ImageVm implements Serializable, so a picture block can be serialized along with it.
     */
    private ImageVm image;
    private ImageList game;

    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<InlineStyleEntity> getInlineStyleEntities() {
        return inlineStyleEntities;
    }

    public void setInlineStyleEntities(List<InlineStyleEntity> inlineStyleEntities) {
        this.inlineStyleEntities = inlineStyleEntities;
    }

    public ImageVm getImage() {
        return image;
    }

    public void setImage(ImageVm image) {
        this.image = image;
    }

    public ImageList getGame() {
        return game;
    }

    public void setGame(ImageList game) {
        this.game = game;
    }
}
