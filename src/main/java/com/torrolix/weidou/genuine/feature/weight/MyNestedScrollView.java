/*
 * Filters NestedScrollView's interception by the direction of travel from the down point. A child
 * gets sideways drags, and the scroll view only takes vertical ones past the touch slop.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * A vertical scroll view that leaves sideways drags to its children (for horizontal product
 * rows inside it) and only takes drags that are mostly vertical.
 */
public class MyNestedScrollView extends NestedScrollView {

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // super still sees the down, so the scroll view's own drag tracking starts from
                // it, but returning false lets the down go on to the child.
                super.onInterceptTouchEvent(ev);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // Example with slop 8: dx 20 and dy 10 stays with the child; dx 4 and dy 30 goes
                // on to NestedScrollView, which may then take over.
                if (dy <= mTouchSlop || dx > dy) {
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
