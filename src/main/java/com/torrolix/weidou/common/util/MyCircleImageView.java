/*
 * Rebuilds the clip path only when the size changes and applies it around the normal image
 * drawing.
 */
package com.torrolix.weidou.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture cut to the largest circle that fits the view.
 */
public class MyCircleImageView extends AppCompatImageView {

    private final Path mClipPath = new Path();

    public MyCircleImageView(Context context) {
        super(context);
    }

    public MyCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // reset clears the previous circle, so after a resize the path holds only the new one.
        mClipPath.reset();
        // The circle is centred with a radius of half the shorter side. A 200×100 view gets radius
        // 50 at (100, 50), so its left and right ends are not drawn.
        mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saving first limits the clip to this image's drawing. restoreToCount removes the clip
        // before anything else draws.
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
