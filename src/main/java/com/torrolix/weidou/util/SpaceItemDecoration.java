/*
 * Gives every RecyclerView item mSpace pixels of bottom offset, and gives the item at adapter
 * position 0 the same top offset, so the list opens with a gap and each item ends with one.
 */
package com.torrolix.weidou.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The same space, in pixels, below every item and above the first one.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.bottom = mSpace;
        // Adapter position decides, not layout order; a view that has no adapter position gets no
        // top space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = mSpace;
        }
    }
}
