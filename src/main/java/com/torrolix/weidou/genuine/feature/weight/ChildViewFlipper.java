package com.torrolix.weidou.genuine.feature.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.ViewFlipper;

/**
 * The news ticker inside the home list. While a finger is on it the list around it does not take
 * the gesture, and once the gesture has turned into a fling (see {@link #setFLing}) its items do
 * not get the tap, so a swipe does not also open the item under the finger.
 */
public class ChildViewFlipper extends ViewFlipper {

    private boolean mFling;

    public ChildViewFlipper(Context context) {
        super(context);
    }

    public ChildViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFLing(boolean fling) {
        mFling = fling;
    }

    public boolean getFling() {
        return mFling;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                parent.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mFling || super.onInterceptTouchEvent(ev);
    }
}
