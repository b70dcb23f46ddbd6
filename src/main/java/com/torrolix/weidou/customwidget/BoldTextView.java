/*
 * Gives the stroked bold text of view.BoldTextView a fixed stroke width of 0.8. Every constructor
 * sets it only after the parent constructor returns.
 */
package com.torrolix.weidou.customwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The detail screens' bold text: the stroked text of view.BoldTextView at a medium weight.
 */
public class BoldTextView extends com.torrolix.weidou.view.BoldTextView {

    /**
     * Passed to setStrokeWidth after super, so this value wins over whatever the parent set up
     * during construction.
     */
    private static final float DEFAULT_STROKE_WIDTH = 0.8f;

    public BoldTextView(Context context) {
        super(context);
        setStrokeWidth(DEFAULT_STROKE_WIDTH);
    }

    public BoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setStrokeWidth(DEFAULT_STROKE_WIDTH);
    }

    public BoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStrokeWidth(DEFAULT_STROKE_WIDTH);
    }
}
