// Small stand-in for RichEditor (com.yuruiyin.richeditor): edits on the editor's content.
package com.yuruiyin.richeditor;

import android.text.Editable;

import com.yuruiyin.richeditor.span.BlockImageSpan;

public class RichUtils {

    private final RichEditText mEditText;

    RichUtils(RichEditText editText) {
        mEditText = editText;
    }

    /** Deletes the image paragraph of this span. */
    public void removeBlockImageSpan(BlockImageSpan blockImageSpan) {
        Editable text = mEditText.getEditableText();
        int start = text.getSpanStart(blockImageSpan);
        int end = text.getSpanEnd(blockImageSpan);
        if (start < 0 || end < start) {
            return;
        }
        text.removeSpan(blockImageSpan);
        if (end < text.length() && text.charAt(end) == '\n') {
            end++;
        } else if (start > 0 && text.charAt(start - 1) == '\n') {
            start--;
        }
        text.delete(start, end);
    }
}
