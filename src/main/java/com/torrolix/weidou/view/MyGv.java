package com.torrolix.weidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid that is as tall as all its rows, for grids inside a scrolling page. Inside a list
 * (see {@link #setRv}) a vertical drag that starts on the grid still scrolls the list.
 */
public class MyGv extends GridView {

    private RecyclerView mRecyclerView;

    public MyGv(Context context) {
        super(context);
    }

    public MyGv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The list this grid sits in as a header. */
    public void setRv(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        // The grid never scrolls (it shows every row), so it must not keep the list from taking
        // the drag.
        if (mRecyclerView != null && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            mRecyclerView.requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }
}
