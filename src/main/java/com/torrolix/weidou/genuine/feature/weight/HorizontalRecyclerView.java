/*
 * Routes a drag between this row and its parents through requestDisallowInterceptTouchEvent in
 * dispatchTouchEvent, before the RecyclerView handles the event. Each move is compared with the
 * start point from ACTION_DOWN against the system touch slop, and mHorizontalDrag records once the
 * drag has been judged sideways.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal row inside a vertical list: a sideways drag stays with the row, while a drag
 * that is mostly vertical is left to the list around it.
 */
public class HorizontalRecyclerView extends RecyclerView {

    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean mHorizontalDrag;

    public HorizontalRecyclerView(Context context) {
        this(context, null);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Whether the drag under way is a sideways one. */
    protected boolean isHorizontalDrag() {
        return mHorizontalDrag;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                mHorizontalDrag = false;
                // Parents are blocked from the start, so they cannot take the gesture before its
                // direction is known.
                disallowParents(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mStartX);
                float dy = Math.abs(ev.getY() - mStartY);
                // Once the drag is marked sideways this branch is skipped, so a later vertical
                // drift does not hand the gesture back. Example with slop 8: dx 3 and dy 20
                // releases the drag to the parent; dx 30 and dy 10 locks it sideways.
                if (!mHorizontalDrag && dy > mTouchSlop && dy > dx) {
                    disallowParents(false);
                } else if (dx > mTouchSlop && dx >= dy) {
                    mHorizontalDrag = true;
                    disallowParents(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lets parents intercept again for the next gesture.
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
