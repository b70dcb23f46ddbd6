package com.torrolix.weidou.customwidget;

import android.content.Context;
import android.util.AttributeSet;

/** The deal detail's name for the full-height web view; the work is the feature one. */
public class NoScrollWebView extends com.torrolix.weidou.genuine.feature.weight.NoScrollWebView {

    public NoScrollWebView(Context context) {
        super(context);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
