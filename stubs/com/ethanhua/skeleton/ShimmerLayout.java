// Small stand-in for Skeleton (com.ethanhua.skeleton): a frame that sweeps a band of colour across its child.
package com.ethanhua.skeleton;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

class ShimmerLayout extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mColor;
    private final int mDuration;
    private final int mAngle;
    private ValueAnimator mAnimator;
    private float mProgress;

    ShimmerLayout(Context context, int color, int duration, int angle) {
        super(context);
        mColor = color;
        mDuration = duration;
        mAngle = angle;
        setWillNotDraw(false);
    }

    void startShimmer() {
        if (mAnimator != null) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    void stopShimmer() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopShimmer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mAnimator == null || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 2f;
        float start = -band + (getWidth() + band) * mProgress;
        int transparent = mColor & 0x00FFFFFF;
        mPaint.setShader(new LinearGradient(start, 0, start + band, 0,
                new int[]{transparent, mColor, transparent}, null, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.rotate(mAngle, getWidth() / 2f, getHeight() / 2f);
        canvas.drawRect(-getWidth(), -getHeight(), getWidth() * 2f, getHeight() * 2f, mPaint);
        canvas.restore();
    }
}
