/*
 * Draws a pull-to-refresh header for the refresh layout. onMoving stores the pull share that sets
 * how much of the ring is drawn. onStateChanged picks the caption and starts or stops one spinning
 * animator. onDraw reads that state, so a running animator switches the ring from a growing arc to
 * a fixed arc that turns.
 */
package com.torrolix.weidou.customwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.torrolix.weidou.smartrefreshlayout.api.RefreshHeader;
import com.torrolix.weidou.smartrefreshlayout.constant.RefreshState;

/**
 * The deal list's header in the app's yellow: a ring that closes as the list is pulled down and
 * spins while refreshing, over a line of text.
 */
public class RSImageHeader extends View implements RefreshHeader {

    private static final int COLOR_RING = Color.parseColor("#FFDB38");
    private static final int COLOR_TEXT = Color.parseColor("#9b9b9b");

    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRingBounds = new RectF();
    /**
     * The pull share, clamped to 0..1 by onMoving; it sets the arc length only while not spinning.
     */
    private float mPercent;
    /**
     * The ring's rotation in degrees, written by the animator and reset to 0 by stopSpin.
     */
    private float mRotation;
    private String mText = "下拉刷新";
    /**
     * Non-null only while refreshing; onDraw uses that to choose the fixed spinning arc.
     */
    private ValueAnimator mSpin;

    public RSImageHeader(Context context) {
        this(context, null);
    }

    public RSImageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRingPaint.setColor(COLOR_RING);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);
        mRingPaint.setStrokeWidth(dp(3));
        mTextPaint.setColor(COLOR_TEXT);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        // 70 dp, which onMeasure uses as the wanted height.
        setMinimumHeight((int) dp(70));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the width the parent offers; the height is 70 dp unless the parent's limit is
        // smaller.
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
        // The pull share can go past 1 when the list is pulled further; a share of 1.4 is clamped
        // to 1, a full ring.
        mPercent = Math.min(1f, Math.max(0f, percent));
        invalidate();
    }

    @Override
    public void onStateChanged(RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
            case None:
                mText = "下拉刷新";
                stopSpin();
                break;
            // Only the caption changes here; a spin already running is left alone.
            case ReleaseToRefresh:
                mText = "释放刷新";
                break;
            case Refreshing:
                mText = "正在刷新...";
                startSpin();
                break;
            case RefreshFinish:
                mText = "刷新完成";
                stopSpin();
                break;
            // Other states keep the previous caption and animation.
            default:
                break;
        }
        invalidate();
    }

    private void startSpin() {
        // Stops any running animator first, so a repeated Refreshing state never leaves two
        // running.
        stopSpin();
        mSpin = ValueAnimator.ofFloat(0f, 360f);
        // One full turn every 800 ms, repeated with no end and at a steady speed.
        mSpin.setDuration(800);
        mSpin.setRepeatCount(ValueAnimator.INFINITE);
        mSpin.setInterpolator(new LinearInterpolator());
        mSpin.addUpdateListener(animation -> {
            mRotation = (float) animation.getAnimatedValue();
            invalidate();
        });
        mSpin.start();
    }

    private void stopSpin() {
        if (mSpin != null) {
            mSpin.cancel();
            mSpin = null;
        }
        // Resetting the rotation makes the next pull start its arc from the top again.
        mRotation = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here to stop it from invalidating a
        // view no longer on screen.
        stopSpin();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dp(12);
        float cx = getWidth() / 2f;
        // The ring centre sits 8 dp above the middle and the caption baseline 16 dp below the
        // ring. At a height of 70 dp this gives centre 27 dp, ring 15 to 39 dp and baseline 55 dp.
        float cy = getHeight() / 2f - dp(8);
        mRingBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // While spinning the arc is a fixed 270°; otherwise it follows the pull, so a share of 0.5
        // gives 180°.
        float sweep = mSpin != null ? 270f : 360f * mPercent;
        // Canvas angles start at three o'clock, so subtracting 90 starts the arc at twelve
        // o'clock.
        canvas.drawArc(mRingBounds, mRotation - 90f, sweep, false, mRingPaint);
        canvas.drawText(mText, cx, cy + radius + dp(16), mTextPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
