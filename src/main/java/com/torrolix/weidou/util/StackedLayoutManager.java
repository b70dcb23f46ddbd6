package com.torrolix.weidou.util;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out as a stack of cards: the first item on top, each following one behind it,
 * a little lower and smaller. At most four cards are shown.
 */
public class StackedLayoutManager extends RecyclerView.LayoutManager {
    private static final int MAX_VISIBLE = 4;
    private static final float SCALE_STEP = 0.05f;
    private static final int OFFSET_DP = 8;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = Math.min(getItemCount(), MAX_VISIBLE);
        if (count == 0) {
            return;
        }
        int offset = Math.round(OFFSET_DP * Resources.getSystem().getDisplayMetrics().density);
        // Added from the back so the first item is drawn on top.
        for (int position = count - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = getPaddingTop();
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            float scale = 1f - position * SCALE_STEP;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY(position * offset);
        }
    }
}
