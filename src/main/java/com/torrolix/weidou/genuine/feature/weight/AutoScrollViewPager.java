/*
 * Turns the pager's pages on a timer. startAutoScroll posts mScrollTask on the main-thread
 * handler, and the task calls scrollOnce and then reposts itself every mInterval for as long as
 * mAutoScroll holds. mTouching, set by dispatchTouchEvent, makes a tick skip the turn without
 * breaking the chain. Detaching from the window drops the pending task but keeps mAutoScroll, so
 * attaching again resumes the turning.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A banner pager that, once started, turns to the next page every interval and from the last
 * page back to the first. A finger on it holds the turning until it is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final long DEFAULT_INTERVAL = 1500;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mInterval = DEFAULT_INTERVAL;
    private boolean mAutoScroll;
    private boolean mTouching;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mAutoScroll) {
                return;
            }
            if (!mTouching) {
                scrollOnce();
            }
            // Reposted even while touched, so turning resumes on the first tick after the finger
            // lifts.
            mHandler.postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        // Dropping any pending task first keeps a single chain of ticks, so calling start twice
        // does not double the speed.
        mHandler.removeCallbacks(mScrollTask);
        mHandler.postDelayed(mScrollTask, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    public void setInterval(long interval) {
        mInterval = interval;
        if (mAutoScroll) {
            // Restarts so the new interval counts from now instead of after the tick already
            // queued.
            startAutoScroll();
        }
    }

    /** Next page, or the first one after the last. */
    void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        // Example: with three pages and current page 2, next is 3, so the pager jumps to 0 without
        // animation rather than sliding back across every page.
        if (next >= adapter.getCount()) {
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mTouching = false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            startAutoScroll();
        }
    }
}
