/*
 * Draws one small round dot per page in a horizontal row and marks the current page's dot in the
 * focus colour. initView removes the old dots, builds new ones in the normal colour and focuses
 * the first; setCurrent moves the focus by repainting only the previously focused dot and the new
 * one.
 */
package com.torrolix.weidou.view.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of round dots, one per page: the current page's dot in the focus colour, the others in
 * the normal colour.
 */
public class ColorPointHintView extends LinearLayout implements HintView {

    private final int mFocusColor;
    private final int mNormalColor;
    private int mLength;
    /**
     * -1 means no dot is focused, so setCurrent has nothing to repaint back.
     */
    private int mLastPosition = -1;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        setOrientation(HORIZONTAL);
    }

    @Override
    public void initView(int length, int gravity) {
        // Rebuilds from scratch, and resets the last position because the dot it pointed at has
        // been removed.
        removeAllViews();
        mLength = length;
        mLastPosition = -1;
        // The caller's gravity places the dots along the bar, and they are always centred
        // vertically.
        setGravity(gravity | Gravity.CENTER_VERTICAL);
        int size = dp(6);
        int margin = dp(4);
        for (int i = 0; i < length; i++) {
            View dot = new View(getContext());
            dot.setBackground(dot(mNormalColor));
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            addView(dot, params);
        }
        // Focuses the first dot; with zero pages setCurrent returns at once and no dot is focused.
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        // Out-of-range positions are ignored, so with 5 dots setCurrent(5) or setCurrent(-1)
        // changes nothing.
        if (mLength == 0 || current < 0 || current >= mLength) {
            return;
        }
        // Checked against the child count in case the dots were removed after the last focus.
        if (mLastPosition >= 0 && mLastPosition < getChildCount()) {
            getChildAt(mLastPosition).setBackground(dot(mNormalColor));
        }
        getChildAt(current).setBackground(dot(mFocusColor));
        mLastPosition = current;
    }

    private static GradientDrawable dot(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
