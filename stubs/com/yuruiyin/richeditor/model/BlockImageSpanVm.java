// Small stand-in for RichEditor (com.yuruiyin.richeditor): what a block image shows and carries.
package com.yuruiyin.richeditor.model;

public class BlockImageSpanVm<T extends IBlockImageSpanObtainObject> {

    private final T spanObject;
    private final int width;
    private final int maxHeight;
    private boolean isGif;
    private boolean isFromDraft;

    public BlockImageSpanVm(T spanObject, int width, int maxHeight) {
        this.spanObject = spanObject;
        this.width = width;
        this.maxHeight = maxHeight;
    }

    public T getSpanObject() {
        return spanObject;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    /** Whether the image was put back from a saved draft rather than newly added. */
    public void setFromDraft(boolean fromDraft) {
        isFromDraft = fromDraft;
    }
}
