/*
 * Draws a column of the letters A to Z and "#" down the full height of the view and turns touches
 * into letter events. A touch's y position maps to one of the 27 equal cells. The listener hears
 * each new letter while the finger is down or moving, and hears a reset when the finger lifts or
 * the gesture is cancelled.
 */
package com.torrolix.weidou.activity.pickcountry;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A–Z (and "#") index bar beside a PyAdapter list: touching a letter reports it, lifting
 * the finger reports the reset.
 */
public class SideBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);

        void onReset();
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterUpdateListener mListener;
    /**
     * Letter last reported, or -1 while no finger is down, so the first touch of a gesture always
     * reports.
     */
    private int mTouchedIndex = -1;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal cell; a 540 px tall bar gives cells of 20 px.
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // Baseline sits a third of the text size below the cell centre, which roughly centres
            // the capitals vertically.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell / 2 + mPaint.getTextSize() / 3, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = letterIndexAt(event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moving within one cell reports nothing new; only crossing into another cell
                // calls the listener again.
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    if (mListener != null) {
                        mListener.onLetterUpdate(LETTERS[index]);
                    }
                }
                // Returning true on ACTION_DOWN keeps the move and up events of the gesture coming
                // to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouchedIndex = -1;
                if (mListener != null) {
                    mListener.onReset();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private int letterIndexAt(float y) {
        // Guards the division against a zero height before layout.
        int height = Math.max(getHeight(), 1);
        int index = (int) (y / height * LETTERS.length);
        // Touches above or below the bar clamp to "A" or "#". With height 540, y = 100 gives 100 /
        // 540 * 27 = 5, which is "F".
        return Math.max(0, Math.min(LETTERS.length - 1, index));
    }
}
