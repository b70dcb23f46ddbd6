/*
 * Binds a public test's assessment reports to me_hao_wu_item cards. Glide loads the cover, with
 * the default icon as placeholder and as the image on failure, and the title, like count and
 * comment count go to their text views. setTreasureBean replaces the whole list and redraws it,
 * and a tap opens the report by its id through the Navigator.
 */
package com.torrolix.weidou.genuine.feature.menew.publictest;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.res.PublicTestNoLoginDetailsEntity;
import com.torrolix.weidou.genuine.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The assessment reports of a public test, as haul cards (cover, title, likes, comments). A tap
 * opens the report's treasure detail.
 */
public class PublicTestTreasureAdapter extends RecyclerView.Adapter<PublicTestTreasureAdapter.ViewHolder> {

    private final Context mContext;
    private final Navigator mNavigator;
    /**
     * Never null: it starts empty and setTreasureBean turns null into an empty list. The caller's
     * list is kept as it is, not copied.
     */
    private List<PublicTestNoLoginDetailsEntity.TreasureListBean> mData = new ArrayList<>();

    public PublicTestTreasureAdapter(Context context, Navigator navigator) {
        mContext = context;
        mNavigator = navigator;
    }

    public void setTreasureBean(List<PublicTestNoLoginDetailsEntity.TreasureListBean> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.me_hao_wu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PublicTestNoLoginDetailsEntity.TreasureListBean bean = mData.get(position);
        Glide.with(mContext).load(bean.getCoverImageUrl())
                .placeholder(R.drawable.morenicon)
                .error(R.drawable.morenicon)
                .into(holder.ivImage);
        holder.tvName.setText(bean.getTitle());
        holder.textLikeCount.setText(bean.getLikeCount());
        holder.commentCount.setText(bean.getCommentCount());
        // Each bind sets a new listener that captures that position's bean, so a recycled row
        // opens the item it currently shows.
        holder.itemView.setOnClickListener(v -> mNavigator.treasure(mContext, bean.getId(), "众测详情", null));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the four views once per row, so binding makes no findViewById calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivImage;
        final TextView tvName;
        final TextView textLikeCount;
        final TextView commentCount;

        ViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_image);
            tvName = itemView.findViewById(R.id.tv_name);
            textLikeCount = itemView.findViewById(R.id.text_like_count);
            commentCount = itemView.findViewById(R.id.comment_count);
        }
    }
}
