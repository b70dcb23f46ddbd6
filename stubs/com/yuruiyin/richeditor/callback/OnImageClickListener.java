// Small stand-in for RichEditor (com.yuruiyin.richeditor): told when a block image is tapped.
package com.yuruiyin.richeditor.callback;

import com.yuruiyin.richeditor.span.BlockImageSpan;

public interface OnImageClickListener {
    void onClick(BlockImageSpan blockImageSpan);
}
