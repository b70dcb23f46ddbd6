package com.torrolix.weidou.customwidget.widgetdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the dialog's message: as tall as the message, but never more than a share of the screen
 * height (60 %), so a long message scrolls inside it instead of pushing the
 * buttons off screen.
 */
public class MaxHeightView extends FrameLayout {

    private static final float DEFAULT_MAX_RATIO = 0.6f;

    private final float mMaxRatio = DEFAULT_MAX_RATIO;

    public MaxHeightView(Context context) {
        super(context);
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    int getMaxHeight() {
        return (int) (getResources().getDisplayMetrics().heightPixels * mMaxRatio);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getMaxHeight();
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
