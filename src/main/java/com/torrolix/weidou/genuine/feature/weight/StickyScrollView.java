/*
 * Pins tagged views by drawing them a second time on top of the content. onLayout gathers views
 * tagged "sticky" from the content tree, and updateSticky runs after each layout and scroll to
 * pick the view to pin and how far the next one pushes it up. dispatchDraw then paints that view
 * at the top of the visible area. The view itself stays in its place in the layout and is drawn
 * twice.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scroll view whose views tagged "sticky" (android:tag="sticky") stay pinned to its top once
 * the page has scrolled past them, each until the next sticky view pushes it away.
 */
public class StickyScrollView extends NestedScrollView {

    public static final String STICKY_TAG = "sticky";

    private final List<View> mStickyViews = new ArrayList<>();
    private View mCurrentSticky;
    private float mStickyOffset;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Rebuilt on each layout so added, removed or retagged views are picked up.
        mStickyViews.clear();
        if (getChildCount() > 0) {
            collect(getChildAt(0));
        }
        updateSticky();
    }

    private void collect(View view) {
        if (STICKY_TAG.equals(view.getTag())) {
            mStickyViews.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i));
            }
        }
    }

    /** Top of a view measured inside the scrolled content. */
    private int topInContent(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            top += parent.getTop();
            // Sums tops up to the direct child of this view, so the result is in the same
            // coordinates as getScrollY.
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateSticky();
    }

    private void updateSticky() {
        View sticky = null;
        View next = null;
        int scrollY = getScrollY();
        for (View view : mStickyViews) {
            if (view.getVisibility() != VISIBLE) {
                continue;
            }
            // The pinned view is the lowest one already scrolled past, and the next one is the
            // nearest still below the top. Views that are not visible are skipped.
            if (topInContent(view) <= scrollY) {
                if (sticky == null || topInContent(view) > topInContent(sticky)) {
                    sticky = view;
                }
            } else if (next == null || topInContent(view) < topInContent(next)) {
                next = view;
            }
        }
        mCurrentSticky = sticky;
        mStickyOffset = 0;
        if (sticky != null && next != null) {
            int pushed = topInContent(next) - scrollY - sticky.getHeight();
            // Example: scrollY 500, pinned height 100 and next top 560 give -40, so the pinned
            // view is drawn 40 px higher. When the next view is at 600 or further down, the offset
            // stays 0.
            mStickyOffset = Math.min(0, pushed);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentSticky != null) {
            int save = canvas.save();
            // The canvas here is in scrolled content coordinates, so adding getScrollY places the
            // view at the visible top.
            canvas.translate(getPaddingLeft() + leftInContent(mCurrentSticky), getScrollY() + mStickyOffset);
            canvas.clipRect(0, 0, mCurrentSticky.getWidth(), mCurrentSticky.getHeight());
            mCurrentSticky.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    private int leftInContent(View view) {
        int left = view.getLeft();
        View parent = (View) view.getParent();
        while (parent != null && parent != this) {
            left += parent.getLeft();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        // Padding is taken off here and added back in dispatchDraw, so the net x is the sum of the
        // lefts.
        return left - getPaddingLeft();
    }
}
