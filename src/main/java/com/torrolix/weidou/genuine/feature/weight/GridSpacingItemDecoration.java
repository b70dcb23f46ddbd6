package com.torrolix.weidou.genuine.feature.weight;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for grids: half of the given spacing on every side of every item, so two neighbours
 * end up one full spacing apart (and the grid keeps half a spacing at its edges).
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfSpacing;

    public GridSpacingItemDecoration(int spacing) {
        mHalfSpacing = spacing / 2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        outRect.set(mHalfSpacing, mHalfSpacing, mHalfSpacing, mHalfSpacing);
    }
}
