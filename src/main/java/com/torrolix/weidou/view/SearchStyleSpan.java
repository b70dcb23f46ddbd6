package com.torrolix.weidou.view;

import android.text.style.StyleSpan;

/** The bold (or other style) of the searched words inside a result title. */
public class SearchStyleSpan extends StyleSpan {

    public SearchStyleSpan(int style) {
        super(style);
    }
}
