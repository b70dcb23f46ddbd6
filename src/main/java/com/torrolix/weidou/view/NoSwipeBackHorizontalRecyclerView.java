package com.torrolix.weidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal card row inside a vertical page: a sideways drag stays with the row (the page
 * and any swipe-back of the screen do not take it), and a left swipe made when the row already
 * shows its last card is reported to {@link OnLeftSwipeAtLastItemListener}.
 */
public class NoSwipeBackHorizontalRecyclerView extends RecyclerView {

    public interface OnLeftSwipeAtLastItemListener {
        void onLeftSwipeAtLastItem();
    }

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mAtEndOnDown;
    private boolean mHorizontalDrag;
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mHorizontalDrag = false;
                mAtEndOnDown = !canScrollHorizontally(1);
                disallowParents(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (!mHorizontalDrag && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // A vertical drag belongs to the page.
                    disallowParents(false);
                } else if (Math.abs(dx) > mTouchSlop && Math.abs(dx) >= Math.abs(dy)) {
                    mHorizontalDrag = true;
                    disallowParents(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                float upDx = ev.getX() - mDownX;
                if (mHorizontalDrag && mAtEndOnDown && upDx < -mTouchSlop && mListener != null) {
                    mListener.onLeftSwipeAtLastItem();
                }
                disallowParents(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                disallowParents(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void disallowParents(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
