// Small stand-in for RichEditor (com.yuruiyin.richeditor): lays out a detached view at a fixed size.
package com.yuruiyin.richeditor.utils;

import android.view.View;

public final class ViewUtil {

    private ViewUtil() {
    }

    public static void layoutView(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
