/*
 * Shows the usual countries as chips and highlights the one at the stored position. Taps are only
 * reported to the listener with the row's current position. The host decides what the new
 * selection is and pushes it back through setDatas or setPosition.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.activity.pickcountry.CityConventional;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of usual countries on the location picker; the entry at the selected position is
 * highlighted and a tap reports its position.
 */
public class CountryCityConventionalAdapter extends RecyclerView.Adapter<CountryCityConventionalAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context mContext;
    private final List<CityConventional> mDatas = new ArrayList<>();
    /**
     * Position of the highlighted entry; a value outside the list highlights nothing.
     */
    private int mPosition;
    private OnItemClickListener mOnItemClickListener;

    public CountryCityConventionalAdapter(Context context) {
        mContext = context;
    }

    /**
     * The adapter copies the entries into its own list, so later changes to the caller's list do
     * not show until setDatas is called again.
     */
    public void setDatas(List<CityConventional> datas, int position) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        mPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Only stores the position; rows already on screen keep their old highlight until they are
     * rebound.
     */
    public void setPosition(int position) {
        mPosition = position;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(CategoryAdapter.chip(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryAdapter.show((TextView) holder.itemView, mDatas.get(position).name, position == mPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so a row moved since binding reports where it is
            // now; NO_POSITION, as during a removal, reports nothing.
            int adapterPosition = holder.getBindingAdapterPosition();
            if (mOnItemClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(adapterPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
