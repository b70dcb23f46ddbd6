/*
 * Shows a row of labels in which the selected one is drawn darker and has its underline view made
 * visible, and forwards taps to a listener that the caller sets. Each Label stores whether it is
 * selected. updateItem moves the selection from the remembered selectedPosition to a new position,
 * while updateClickItem only marks one label. The listener must be set before any tap, because the
 * click handler calls it without checking.
 */
package com.torrolix.weidou.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.Label;
import com.torrolix.weidou.helper.AdapterItemClickListener;
import com.torrolix.weidou.view.BoldTextView;

import java.util.ArrayList;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private static final String TAG = "LabelAdapter";
    /**
     * The list passed to the constructor replaces this default, so cleanAll clears the caller's
     * list as well.
     */
    private List<Label> dataList = new ArrayList<>();

    private Context context;
    /**
     * Index of the label that updateItem selected most recently; it starts at 0, so the first
     * label counts as the one to unselect on the first move.
     */
    private int selectedPosition = 0;
    private AdapterItemClickListener<Label> adapterItemClickListener;

    public LabelAdapter(Context context, List<Label> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    public void setAdapterItemClickListener(AdapterItemClickListener<Label> adapterItemClickListener) {
        this.adapterItemClickListener = adapterItemClickListener;
    }

    public void cleanAll() {
        dataList.clear();
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Label item = dataList.get(position);
        holder.tvLabelName.setText(item.getLabelName());
        if (item.isSelected()) {
            // With a spec of 2, which is UNSPECIFIED mode and size 2, getDefaultSize returns 14,
            // so both states use size 14 and the same stroke; only the color and the underline
            // differ.
            holder.tvLabelName.setTextSize(View.getDefaultSize(14, 2));
            holder.tvLabelName.setTextColor(context.getColor(R.color.color_3D3D4F));
            holder.tvLabelName.setStrokeWidth(1f);
            holder.vLine.setVisibility(View.VISIBLE);

        } else {
            holder.tvLabelName.setTextSize(View.getDefaultSize(14, 2));
            holder.tvLabelName.setTextColor(context.getColor(R.color.color_666666));
            holder.tvLabelName.setStrokeWidth(1f);
            holder.vLine.setVisibility(View.INVISIBLE);

        }

        // The listener receives the item and the position this row was bound at.
        holder.itemView.setOnClickListener(view -> adapterItemClickListener.itemOnClick(item, position));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Marks the new label, unmarks the label at selectedPosition and notifies both rows with their
     * label as the payload. Example: with 0 selected, updateItem(label, 3) marks row 3, unmarks
     * row 0 and stores 3.
     */
    public void updateItem(Label data, int pos) {
        data.setSelected(true);
        notifyItemChanged(pos, data);

        data = dataList.get(selectedPosition);
        data.setSelected(false);
        notifyItemChanged(selectedPosition, data);

        selectedPosition = pos;
    }

    /**
     * Marks a label without clearing the previous one or changing selectedPosition.
     */
    public void updateClickItem(Label data, int pos) {
        data.setSelected(true);
        notifyItemChanged(pos, data);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private BoldTextView tvLabelName;
        private View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            tvLabelName = itemView.findViewById(R.id.tv_label_name);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }


    /**
     * The context must be an Activity, since it is cast to reach the window manager.
     */
    private int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
