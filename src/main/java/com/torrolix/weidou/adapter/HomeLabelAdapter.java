/*
 * Shows a row of labels. The selected label is drawn bold in the darker color with its underline
 * shown, and every other label is drawn plain in the gray color with the underline hidden.
 * Selection lives on each Label's own flag, and selectedPosition remembers the row updateItem last
 * selected. A tap only reports the label and its position to adapterItemClickListener. Selection
 * changes only when updateItem or updateClickItem is called.
 */
package com.torrolix.weidou.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.Label;
import com.torrolix.weidou.helper.AdapterItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeLabelAdapter extends RecyclerView.Adapter<HomeLabelAdapter.ViewHolder> {
    private static final String TAG = "LabelAdapter";
    private Context context;
    private List<Label> dataList = new ArrayList<>();
    private AdapterItemClickListener<Label> adapterItemClickListener;

    public void setAdapterItemClickListener(AdapterItemClickListener<Label> listener) {
        this.adapterItemClickListener = listener;
    }
    public HomeLabelAdapter(Context context, List<Label> dataList) {
        this.context = context;
        // Keeps the caller's list. setData and cleanAll clear and refill that same list, so the
        // caller's list changes too.
        this.dataList = dataList;
    }

    public void setData(List<Label> data){
        this.dataList.clear();
        this.dataList.addAll(data);
        // Resets the tracked position to 0 but leaves every Label's selected flag as it came in.
        selectedPosition=0;
        notifyDataSetChanged();
    }

    public void cleanAll() {
        this.dataList.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_pd_label_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final Label label = dataList.get(position);

        holder.tvLabelName.setText(label.getLabelName());

        if (label.isSelected()) {
            // With a measure spec of 2 the mode is UNSPECIFIED, so getDefaultSize returns 14 and
            // the text is 14 sp in both states.
            holder.tvLabelName.setTextSize(View.getDefaultSize(14, 2));
            holder.tvLabelName.setTextColor(context.getResources().getColor(R.color.color_343124));
            // Fake bold on the paint and a bold typeface are both set, and the unselected branch
            // turns both off.
            holder.tvLabelName.getPaint().setFakeBoldText(true);
            holder.tvLabelName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.vLine.setVisibility(View.VISIBLE);
        } else {
            holder.tvLabelName.setTextColor(context.getResources().getColor(R.color.color_77756C));
            holder.tvLabelName.setTextSize(View.getDefaultSize(14, 2));
            holder.tvLabelName.getPaint().setFakeBoldText(false);
            holder.tvLabelName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            holder.vLine.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(view -> {
            // The position is captured at bind time. If no listener was set, the tap throws
            // NullPointerException.
            adapterItemClickListener.itemOnClick(label, position);
        });
    }

    /**
     * 当前的位置选中的标签
     */
    private int selectedPosition = 0;

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Clears the label at the old selectedPosition, selects the new label, then records the new
     * position. Only those two rows are notified.
     */
    public void updateItem(Label label, int position) {
        // Throws if selectedPosition is past the end of the list, for example when the list is
        // empty. For example, with row 0 selected, a tap handled at 3 clears row 0, selects row 3
        // and stores 3. The payloads passed to notifyItemChanged are not read, because only the
        // two-argument onBindViewHolder is overridden, so both rows fully rebind.
        Label oldlabel = dataList.get(selectedPosition);
        oldlabel.setSelected(false);
        notifyItemChanged(selectedPosition, oldlabel);

        label.setSelected(true);
        notifyItemChanged(position, label);

        selectedPosition = position;
    }

    /**
     * Selects the label without clearing the one at selectedPosition or moving selectedPosition,
     * so several labels can show as selected at once.
     */
    public void updateClickItem(Label label, int position) {
        label.setSelected(true);
        notifyItemChanged(position, label);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvLabelName;
        private View vLine;

        public ViewHolder(View view) {
            super(view);
            tvLabelName = view.findViewById(R.id.tv_label_name);
            vLine=view.findViewById(R.id.v_line);
        }
    }

}
