package com.torrolix.weidou.adapter.guanzhu;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.CommentGzBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One horizontal row of follow choices (brands 0, users 1, product types 2, deal types 3). A tap
 * toggles the item's follow flag and reports the row type, the item id and the new state.
 */
public class RvHorienAdapter extends RecyclerView.Adapter<RvHorienAdapter.ViewHolder> {

    public interface DoClick {
        void clickItem(int type, String id, boolean choose);

        /** Called when the row is given an empty list. */
        void showEmpty();
    }

    public interface DoHeadClick {
        void clickItem(int type, int position);
    }

    private final Context mContext;
    private final int mType;
    private final List<CommentGzBean> mData = new ArrayList<>();
    private DoClick mDoClick;
    private DoHeadClick mDoHeadClick;
    private String mTipText;

    public RvHorienAdapter(Context context, int type) {
        mContext = context;
        mType = type;
    }

    public void setData(List<CommentGzBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
        if (mData.isEmpty() && mDoClick != null) {
            mDoClick.showEmpty();
        }
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
    }

    public void setDoClick(DoClick doClick) {
        mDoClick = doClick;
    }

    public void setDoHeadClick(DoHeadClick doHeadClick) {
        mDoHeadClick = doHeadClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mContext);
        view.setGravity(Gravity.CENTER);
        int pad = Math.round(8 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentGzBean bean = mData.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(bean.id));
        view.setSelected(bean.isfavorit == 1);
        view.setTextColor(mContext.getResources().getColor(bean.isfavorit == 1 ? R.color.color_3D3D4F : R.color.color_C3C3C8));
        view.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            CommentGzBean item = mData.get(at);
            item.isfavorit = item.isfavorit == 1 ? 0 : 1;
            notifyItemChanged(at);
            if (mDoClick != null) {
                mDoClick.clickItem(mType, String.valueOf(item.id), item.isfavorit == 1);
            }
        });
        view.setOnLongClickListener(v -> {
            if (mDoHeadClick == null) {
                return false;
            }
            mDoHeadClick.clickItem(mType, holder.getAdapterPosition());
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
