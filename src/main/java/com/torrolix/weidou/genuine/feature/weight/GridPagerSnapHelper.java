/*
 * SnapHelper for a horizontal RecyclerView grouped in pages of mRow times mColumn items.
 * findSnapView picks the page-first item nearest the start edge, and calculateDistanceToFinalSnap
 * gives how far to scroll to line it up there. findTargetSnapPosition uses the fling direction to
 * choose that page, the next one or the previous one. One OrientationHelper is cached and rebuilt
 * when the layout manager changes.
 */
package com.torrolix.weidou.genuine.feature.weight;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * Pages a horizontal grid (row x column items per page, filled column by column): a scroll
 * always settles with a page's first column at the start, and a fling moves one page.
 */
public class GridPagerSnapHelper extends SnapHelper {

    private final int mRow;
    private final int mColumn;
    private OrientationHelper mHorizontalHelper;

    public GridPagerSnapHelper(int row, int column) {
        // Row and column are at least 1, so the page size is never zero in the modulo and division
        // below.
        mRow = Math.max(1, row);
        mColumn = Math.max(1, column);
    }

    private int pageSize() {
        return mRow * mColumn;
    }

    private OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            OrientationHelper helper = helper(layoutManager);
            // Horizontal distance from the view's start, decorations included, to the padded start
            // edge; the vertical part stays 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return out;
    }

    /** The first item of the page that is more than half in view. */
    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!layoutManager.canScrollHorizontally() || layoutManager.getChildCount() == 0) {
            return null;
        }
        OrientationHelper helper = helper(layoutManager);
        View closest = null;
        int closestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            int position = layoutManager.getPosition(child);
            // Only items whose adapter position is a multiple of the page size begin a page, e.g.
            // 0, 6, 12 for 2 rows of 3.
            if (position % pageSize() != 0) {
                continue;
            }
            int distance = Math.abs(helper.getDecoratedStart(child) - helper.getStartAfterPadding());
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = child;
            }
        }
        return closest;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!layoutManager.canScrollHorizontally() || layoutManager.getItemCount() == 0) {
            return RecyclerView.NO_POSITION;
        }
        View current = findSnapView(layoutManager);
        if (current == null) {
            return RecyclerView.NO_POSITION;
        }
        int pageStart = layoutManager.getPosition(current) / pageSize() * pageSize();
        OrientationHelper helper = helper(layoutManager);
        int offset = helper.getDecoratedStart(current) - helper.getStartAfterPadding();
        // A negative offset means the page has scrolled partly past the start edge. Example with
        // page size 6 and the snap view at 12: a forward fling with offset -40 targets 18, and
        // with offset 30 it stays at 12. A backward fling with offset -40 stays at 12, and with
        // offset 30 it goes to 6.
        int target = velocityX > 0 ? (offset > 0 ? pageStart : pageStart + pageSize())
                : velocityX < 0 ? (offset < 0 ? pageStart : pageStart - pageSize()) : pageStart;
        // The target is clamped between the first and last page, e.g. 20 items give a last page
        // start of 19 / 6 * 6 = 18.
        int lastPageStart = (layoutManager.getItemCount() - 1) / pageSize() * pageSize();
        return Math.max(0, Math.min(target, lastPageStart));
    }
}
