/*
 * Shows condition labels as chips and allows at most one chosen id. The first server-flagged label
 * starts chosen. A tap either moves the choice to that label or clears it, then redraws every row
 * so the previous choice loses its highlight.
 */
package com.torrolix.weidou.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.genuine.model.ListModel;

import java.util.List;

/**
 * Single-choice row of resale condition labels. The item the server marks with choose == 1
 * starts selected; tapping the selected item clears the choice.
 */
public class CategoryQualityAdapter extends RecyclerView.Adapter<CategoryQualityAdapter.ViewHolder> {

    private final List<ListModel> mData;
    /**
     * Null means no condition is chosen.
     */
    private Integer mSelectedId;

    public CategoryQualityAdapter(List<ListModel> data) {
        mData = data;
        if (data != null) {
            for (ListModel model : data) {
                // Only the first label flagged 1 is taken; any later flags are ignored.
                if (model.getChoose() == 1) {
                    mSelectedId = model.getId();
                    break;
                }
            }
        }
    }

    /** Id of the chosen condition, or null when none is chosen. */
    public Integer getSelectedPositionId() {
        return mSelectedId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CategoryAdapter.chip(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListModel model = mData.get(position);
        // The null check comes first because comparing a null Integer with an int unboxes it and
        // throws.
        boolean selected = mSelectedId != null && mSelectedId == model.getId();
        CategoryAdapter.show((TextView) holder.itemView, model.getTitle(), selected);
        holder.itemView.setOnClickListener(v -> {
            // selected was captured when the row was bound; since every tap rebinds all rows, it
            // always matches the current choice when tapped.
            mSelectedId = selected ? null : model.getId();
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
