/*
 * Sets up ItemTouchHelper for drag-to-reorder only. The item at layout position 0 is fixed, grids
 * drag in four directions and lists drag vertically. Each accepted move is reported to an adapter
 * that implements OnItemMoveListener, and holders implementing OnDragVHListener are told when a
 * drag starts and ends.
 */
package com.torrolix.weidou.helper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * ItemTouchHelper.Callback的实现类
 */
public class ItemDragHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public boolean isLongPressDragEnabled() {
        // With long-press turned off, a drag starts only when ItemTouchHelper.startDrag is called
        // for a holder.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Together with the zero swipe flags below, this stops any item from being swiped away.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int layoutPosition = viewHolder.getLayoutPosition();
        // The first item gets no movement flags, so it can never be picked up.
        if (layoutPosition == 0) {
            return makeMovementFlags(0, 0);
        } else {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            final int directions;
            if (layoutManager instanceof GridLayoutManager || layoutManager instanceof StaggeredGridLayoutManager) {
                directions = ItemTouchHelper.DOWN | ItemTouchHelper.UP | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            } else {
                directions = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            }
            return makeMovementFlags(directions, 0);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Items of different view types never swap.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }

        // The holder is not laid out right now.
        if (source.getLayoutPosition() == RecyclerView.NO_POSITION || target.getLayoutPosition() == RecyclerView.NO_POSITION) {
            return false;
        }

        int sourceLayoutPosition = source.getLayoutPosition();
        int targetLayoutPosition = target.getLayoutPosition();
        // Returns false only when both are at 0. A drop onto position 0 from elsewhere still goes
        // ahead.
        if (sourceLayoutPosition == 0 && targetLayoutPosition == 0) {
            return false;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The adapter receives adapter positions. True is returned even if the adapter lacks the
        // listener, so ItemTouchHelper treats the move as done.
        if (adapter instanceof OnItemMoveListener) {
            ((OnItemMoveListener) adapter).onItemMove(source.getAdapterPosition(), target.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {//如果不是静止状态（即：滑动删除或拖动）,选中状态
            if (viewHolder instanceof OnDragVHListener) {
                OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
                itemViewHolder.onItemSelected();
            }

        }

        // The super call keeps ItemTouchHelper's default selection handling.
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof OnDragVHListener) {
            OnDragVHListener itemViewHolder = (OnDragVHListener) viewHolder;
            // Runs when interaction with the item ends, pairing with onItemSelected above.
            itemViewHolder.onItemFinish();
        }
        super.clearView(recyclerView, viewHolder);
    }
}
