/*
 * Draws a three-ball loading indicator for the refresh layout, which drives it through
 * onStateChanged and setNoMoreData. Both calls start or stop one repeating ValueAnimator, whose
 * update listener writes mPhase and invalidates. onDraw then turns mPhase into a size for each
 * ball. When mNoMoreData is set, onDraw draws the NO_MORE_DATA text instead, and a Loading state
 * no longer starts the pulse; onMoving ignores the pull.
 */
package com.torrolix.weidou.smartrefreshlayout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.torrolix.weidou.smartrefreshlayout.api.RefreshFooter;
import com.torrolix.weidou.smartrefreshlayout.constant.RefreshState;

/**
 * Three balls that pulse one after another while more is loading; when everything is loaded it
 * says so instead.
 */
public class BallPulseFooter extends View implements RefreshFooter {

    private static final String NO_MORE_DATA = "没有更多数据了";
    private static final long PULSE_DURATION = 750;

    private final Paint mBallPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBallRadius;
    private final float mBallSpace;
    /**
     * Non-null only while a pulse runs; onDraw reads null as "draw every ball at full size".
     */
    private ValueAnimator mAnimator;
    /**
     * Position in the current cycle, from 0 up to 1; stopPulse puts it back to 0.
     */
    private float mPhase;
    private boolean mNoMoreData;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBallRadius = dp(4);
        mBallSpace = dp(6);
        mBallPaint.setColor(Color.parseColor("#eeeeee"));
        mTextPaint.setColor(Color.parseColor("#9b9b9b"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setMinimumHeight((int) dp(60));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes whatever an AT_MOST or EXACTLY spec offers. Height is the 60dp minimum,
        // unless an EXACTLY spec or a smaller AT_MOST limit overrides it.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(float percent, int offset) {
    }

    @Override
    public void onStateChanged(RefreshState newState) {
        // Only Loading starts the pulse, and only while more data may come; pull and release
        // states leave a running animator alone.
        if (newState == RefreshState.Loading && !mNoMoreData) {
            startPulse();
        } else if (newState == RefreshState.None || newState == RefreshState.LoadFinish) {
            stopPulse();
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (noMoreData) {
            // Stops at once so the text replaces the balls even in the middle of a load; clearing
            // the flag does not restart the pulse, the next Loading state does.
            stopPulse();
        }
        invalidate();
        return true;
    }

    private void startPulse() {
        // Cancels any earlier animator first, so repeated Loading states never leave two animators
        // writing mPhase.
        stopPulse();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(PULSE_DURATION);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private void stopPulse() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        // With the animator gone and mPhase at 0, the redraw shows three full-size resting balls.
        mPhase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it must be cancelled here or it keeps invalidating a
        // detached view.
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        if (mNoMoreData) {
            canvas.drawText(NO_MORE_DATA, centerX,
                    centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
            return;
        }
        for (int i = 0; i < 3; i++) {
            // Each ball lags the one before by a third of the cycle.
            float phase = (mPhase + 1f - i / 3f) % 1f;
            // |cos(πφ)| is 1 at φ 0 and 1 and 0 at φ 0.5, so each radius shrinks to 40% and grows
            // back once per 750ms cycle; φ 0.2 gives about 0.885.
            float scale = mAnimator == null ? 1f : 0.4f + 0.6f * (float) Math.abs(Math.cos(Math.PI * phase));
            // i - 1 runs -1, 0, 1, so the middle ball sits on the centre and the others are one
            // diameter plus the gap away, 14dp apart at these sizes.
            float x = centerX + (i - 1) * (mBallRadius * 2 + mBallSpace);
            canvas.drawCircle(x, centerY, mBallRadius * scale, mBallPaint);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
