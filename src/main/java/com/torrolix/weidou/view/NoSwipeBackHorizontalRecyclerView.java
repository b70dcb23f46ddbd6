package com.torrolix.weidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.torrolix.weidou.genuine.feature.weight.HorizontalRecyclerView;

/**
 * A horizontal card row (sideways drags stay with it, see {@link HorizontalRecyclerView}) that
 * also reports a left swipe made while it already shows its last card.
 */
public class NoSwipeBackHorizontalRecyclerView extends HorizontalRecyclerView {

    public interface OnLeftSwipeAtLastItemListener {
        void onLeftSwipeAtLastItem();
    }

    private final int mTouchSlop;
    private float mDownX;
    private boolean mAtEndOnDown;
    private OnLeftSwipeAtLastItemListener mListener;

    public NoSwipeBackHorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public NoSwipeBackHorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoSwipeBackHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLeftSwipeAtLastItemListener(OnLeftSwipeAtLastItemListener listener) {
        mListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mAtEndOnDown = !canScrollHorizontally(1);
        } else if (action == MotionEvent.ACTION_UP) {
            boolean leftSwipe = isHorizontalDrag() && ev.getX() - mDownX < -mTouchSlop;
            if (leftSwipe && mAtEndOnDown && mListener != null) {
                mListener.onLeftSwipeAtLastItem();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
