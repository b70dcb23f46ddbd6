/*
 * Shows one follow section as a list and sends each follow change back to GzMoreCommentActivity.
 * setData replaces the rows. Each bind shows a bean's picture, name and state, and wires a button
 * that changes that bean in place before it calls the activity. Every row of the section reports
 * the same mType.
 */
package com.torrolix.weidou.adapter.guanzhu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.guanzhu.GzMoreCommentActivity;
import com.torrolix.weidou.bean.CommentGzBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Full list of one follow section (users 2, product types 3, deal types 4): picture, name and a
 * follow button. The button flips the item's follow flag and hands the choice (1 follow,
 * 0 unfollow) to the host screen.
 */
public class RvSelectGzAdapter extends RecyclerView.Adapter<RvSelectGzAdapter.ViewHolder> {

    /**
     * The host screen. It inflates the rows, scopes the image loads and receives every follow
     * change through doClick.
     */
    private final GzMoreCommentActivity mActivity;
    /**
     * The section type, passed unchanged with every follow change.
     */
    private final int mType;
    /**
     * The adapter's own list. setData copies references into it, so a flip here also changes the
     * caller's bean objects.
     */
    private final List<CommentGzBean> mData = new ArrayList<>();

    public RvSelectGzAdapter(GzMoreCommentActivity activity, int type) {
        mActivity = activity;
        mType = type;
    }

    /**
     * Clears the list first, so each call replaces the rows rather than appending. A null list
     * leaves the section empty. For example, 3 beans and then null give 3 rows and then none.
     */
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
        return new ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_rv_select_gz, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CommentGzBean bean = mData.get(position);
        holder.tvName.setText(bean.name);
        // morenicon stands in while loading, after a failed load and for a missing image.
        Glide.with(mActivity).load(bean.img).placeholder(R.drawable.morenicon).error(R.drawable.morenicon).into(holder.ivLogo);
        showState(holder.tvGz, bean.isfavorit == 1);
        holder.tvGz.setOnClickListener(v -> {
            // The position is read when the click happens, not taken from the bind. This way the
            // row clicked is the row changed even after rows have moved. NO_POSITION means the row
            // is leaving or not yet laid out, so the click is ignored.
            int at = holder.getAdapterPosition();
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            CommentGzBean item = mData.get(at);
            // A value of 1 becomes 0, and any other value becomes 1. For example, 0 becomes 1 and
            // 1 becomes 0.
            item.isfavorit = item.isfavorit == 1 ? 0 : 1;
            // The button is updated before the host is called, so it reflects the tap at once.
            showState(holder.tvGz, item.isfavorit == 1);
            // The new flag goes to the host as is: 1 asks to follow and 0 asks to unfollow.
            mActivity.doClick(mType, item.id, item.isfavorit);
        });
    }

    /**
     * setSelected drives the button's selected state, and the text names the current state.
     */
    private static void showState(TextView tvGz, boolean followed) {
        tvGz.setSelected(followed);
        tvGz.setText(followed ? R.string.text_subscribed : R.string.text_subscribe);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the row's three views once, when the row is created, so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivLogo;
        final TextView tvName;
        final TextView tvGz;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLogo = itemView.findViewById(R.id.iv_logo);
            tvName = itemView.findViewById(R.id.tvName);
            tvGz = itemView.findViewById(R.id.tv_gz);
        }
    }
}
