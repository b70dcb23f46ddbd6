/*
 * Draws a fixed-size circular progress ring: a partly transparent circle, a white arc over it
 * starting at the top, and the percentage as centered text. Paints are built once by every
 * constructor, onMeasure settles the size through getRealSize, and onDraw lays out the arc
 * rectangle from that size before drawing.
 */
package com.torrolix.weidou.common.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CirclePgBar extends View {

    /**
     * Half the stroke (4 px) falls outside the radius, so the default size adds the full width to
     * the diameter.
     */
    private final float mStrokeWidth = 8F;
    private int mWidth;
    private int mHeight;
    private final float mRadius = 30F;
    private RectF mRect;

    private Paint mBackPaint;
    private Paint mFrontPaint;
    private Paint mTextPaint;

    public CirclePgBar(Context context) {
        super(context);
        init();
    }

    public CirclePgBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CirclePgBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 背景画笔
        mBackPaint = new Paint();
        mBackPaint.setColor(Color.parseColor("#4DFFFFFF"));
        mBackPaint.setAntiAlias(true);
        mBackPaint.setStyle(Paint.Style.STROKE);//空心
        mBackPaint.setStrokeWidth(mStrokeWidth);

        // 前景画笔
        mFrontPaint = new Paint();
        mFrontPaint.setColor(Color.WHITE);
        mFrontPaint.setAntiAlias(true);
        mFrontPaint.setStyle(Paint.Style.STROKE);
        mFrontPaint.setStrokeWidth(mStrokeWidth);

        // 文字画笔
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(20);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getRealSize(widthMeasureSpec);
        mHeight = getRealSize(heightMeasureSpec);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        initRect();
        canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);
        int currentProgress = 0;
        // 规定进度条起始位置为顶部
        float startAngle = (float) 0 / 100 * 360 - 90;
        canvas.drawArc(mRect, startAngle, (float) currentProgress / 100 * 360, false, mFrontPaint);
        // The baseline is placed 8 px below the center, since drawText positions text by its
        // baseline, not its middle.
        canvas.drawText(currentProgress + "%", mWidth / 2, mHeight / 2 + mStrokeWidth, mTextPaint);
    }

    /**
     * 处理宽高
     */
    public int getRealSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            // 这两种模式希望设置具体值，否者按照默认的直径加描边宽度显示
            case MeasureSpec.AT_MOST:
            case MeasureSpec.UNSPECIFIED:
                // Without an exact size the view takes 30*2+8 = 68 px, just enough for the ring
                // and its stroke; a smaller AT_MOST limit is not honored.
                size = (int) (mRadius * 2 + mStrokeWidth);
                break;
            case MeasureSpec.EXACTLY:
                break;
        }
        return size;
    }

    private void initRect() {
        // Built once, on the first draw, from the size measured then; with 68 px, left = (68-60)/2
        // = 4 and right = 64, centering the 60 px square.
        if (mRect == null) {
            mRect = new RectF();
            int left = (int) ((mWidth - mRadius * 2) / 2);
            int top = (int) ((mHeight - mRadius * 2) / 2);
            int right = (int) (left + mRadius * 2);
            int bottom = (int) (top + mRadius * 2);
            mRect.set(left, top, right, bottom);
        }
    }
}
