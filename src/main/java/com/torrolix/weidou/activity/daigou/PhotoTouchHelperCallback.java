/*
 * Lets the user drag photos in a DgPhotoAdapter to reorder them. Dragging is allowed in four
 * directions and swiping is not. Each move swaps two entries in the adapter's selected-photo list
 * and reports the move to the adapter. The position equal to the number of selected photos can
 * neither be dragged nor be a drop target.
 */
package com.torrolix.weidou.activity.daigou;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

public class PhotoTouchHelperCallback extends ItemTouchHelper.Callback {

    private final DgPhotoAdapter mAdapter;

    public PhotoTouchHelperCallback(DgPhotoAdapter adapter) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.START | ItemTouchHelper.END;
        // Only drag flags are set, so swiping never starts and onSwiped stays empty.
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags);
    }


    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // The position equal to mSelectedPhotos.size() is one past the last photo. A move from or
        // to it returns true but changes nothing.
        if (source.getAbsoluteAdapterPosition() == mAdapter.mSelectedPhotos.size()) {
            return true;
        }
        if (target.getAbsoluteAdapterPosition() == mAdapter.mSelectedPhotos.size()) {
            return true;
        }
        // With three photos, dragging position 0 onto 1 swaps those two entries and moves row 0 to
        // row 1 on screen.
        Collections.swap(mAdapter.getSelectedPhotos(), source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        mAdapter.notifyItemMoved(source.getAbsoluteAdapterPosition(), target.getAbsoluteAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }
}
