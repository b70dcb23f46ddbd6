/*
 * Shows a row of toggleable text chips, one per label, and keeps the chosen label ids in a set
 * that outlives row recycling. The set starts from the server's choose flags. Each tap adds or
 * removes the row's id and redraws that row. CategoryQualityAdapter and
 * CountryCityConventionalAdapter reuse this class's chip and show helpers for their own rows.
 */
package com.torrolix.weidou.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.model.ListModel;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Multi-choice row of resale labels (category, other options). Items the server marks with
 * choose == 1 start selected; a tap toggles an item.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    private final List<ListModel> mData;
    /**
     * Keyed by label id, not row position, so the selection stays correct whatever order the rows
     * are bound in; the linked set keeps selection order and collapses duplicate ids.
     */
    private final Set<Integer> mSelected = new LinkedHashSet<>();

    public CategoryAdapter(List<ListModel> data) {
        mData = data;
        if (data != null) {
            for (ListModel model : data) {
                // Every label flagged 1 is preselected; a null data list leaves the selection
                // empty.
                if (model.getChoose() == 1) {
                    mSelected.add(model.getId());
                }
            }
        }
    }

    /** Ids of the selected labels, in the order they were selected. */
    public Set<Integer> getSelectedPositions() {
        // Returns a copy, so callers cannot change the adapter's selection through it.
        return new LinkedHashSet<>(mSelected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(chip(parent));
    }

    static TextView chip(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        // Padding is 8 dp at the sides and 4 dp above and below; at density 2 that is 16 px and 8
        // px.
        int pad = Math.round(8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    static void show(TextView view, String title, boolean selected) {
        view.setText(title);
        view.setSelected(selected);
        // Selected chips use redFour text, the others color_3D3D4F, and the view's selected state
        // is set for any state-based background.
        view.setTextColor(view.getResources().getColor(selected ? R.color.redFour : R.color.color_3D3D4F));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ListModel model = mData.get(position);
        show((TextView) holder.itemView, model.getTitle(), mSelected.contains(model.getId()));
        holder.itemView.setOnClickListener(v -> {
            // remove returns false when the id was not selected, so one lookup decides between
            // removing and adding.
            if (!mSelected.remove(model.getId())) {
                mSelected.add(model.getId());
            }
            // Only the tapped row is rebound, since no other row's state changed.
            notifyItemChanged(holder.getAdapterPosition());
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
