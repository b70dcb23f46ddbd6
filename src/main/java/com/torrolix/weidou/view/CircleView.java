package com.torrolix.weidou.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torrolix.weidou.common.util.MyCircleImageView;

/** The lists' name for the round avatar view; the work is common.util.MyCircleImageView. */
public class CircleView extends MyCircleImageView {

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
