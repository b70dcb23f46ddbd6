package com.torrolix.weidou.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a horizontal list, all in dp: a gap between items and its own margins before the
 * first and after the last item.
 */
public class HorizontalSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;
    private final int mStart;
    private final int mEnd;

    public HorizontalSpaceItemDecoration(Context context, int spaceDp, int startDp, int endDp) {
        mSpace = DisplayUtil.dip2px(context, spaceDp);
        mStart = DisplayUtil.dip2px(context, startDp);
        mEnd = DisplayUtil.dip2px(context, endDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        outRect.left = position == 0 ? mStart : 0;
        outRect.right = position == count - 1 ? mEnd : mSpace;
    }
}
