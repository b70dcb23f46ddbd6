package com.torrolix.weidou.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item type. Subclasses create and bind the holders; a holder reports a
 * click through onRecyclerViewListener with its position.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnRecyclerViewListener {
        void onItemClick(int position);
    }

    protected final Context mContext;
    protected List<T> mDatas;
    protected OnRecyclerViewListener onRecyclerViewListener;

    public BaseRecyclerAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas == null ? new ArrayList<>() : datas;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener listener) {
        onRecyclerViewListener = listener;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
