/*
 * Lets the user reorder photos in a PhotoAdapter by dragging in any direction. onMove swaps
 * entries in the adapter's selected-photo list and reports the move, and swiping is turned off.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
    private PhotoAdapter mAdapter;

    public SimpleItemTouchHelperCallback(PhotoAdapter adapter) {
        this.mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                                RecyclerView.ViewHolder viewHolder) {
        // Flags are set only for the drag action state, so no swipe directions are enabled.
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView,
                          RecyclerView.ViewHolder source,
                          RecyclerView.ViewHolder target) {
        // The last item is not movable
        if (target.getAbsoluteAdapterPosition() < mAdapter.getItemCount() - 1) {
            // The target check blocks moves onto the last position. Example: with 4 items, targets
            // 0 to 2 swap, while target 3 is ignored even though onMove still returns true.
            Collections.swap(mAdapter.getSelectedPhotos(), source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
            mAdapter.notifyItemMoved(source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
