package com.torrolix.weidou.adapter.guanzhu;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.guanzhu.GzMoreCommentActivity;
import com.torrolix.weidou.bean.CommentGzBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full list of one follow section (users 2, product types 3, deal types 4). A tap toggles the
 * item's follow flag and hands the choice (1 follow, 0 unfollow) to the host screen.
 */
public class RvSelectGzAdapter extends RecyclerView.Adapter<RvSelectGzAdapter.ViewHolder> {

    private final GzMoreCommentActivity mActivity;
    private final int mType;
    private final List<CommentGzBean> mData = new ArrayList<>();

    public RvSelectGzAdapter(GzMoreCommentActivity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    public void setData(List<CommentGzBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(mActivity);
        view.setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(12 * mActivity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentGzBean bean = mData.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(bean.id));
        view.setSelected(bean.isfavorit == 1);
        view.setTextColor(mActivity.getResources().getColor(bean.isfavorit == 1 ? R.color.color_3D3D4F : R.color.color_C3C3C8));
        view.setOnClickListener(v -> {
            bean.isfavorit = bean.isfavorit == 1 ? 0 : 1;
            notifyItemChanged(holder.getAdapterPosition());
            mActivity.doClick(mType, bean.id, bean.isfavorit);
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
