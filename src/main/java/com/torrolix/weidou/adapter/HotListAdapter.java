/*
 * Shows a vertical list of HotListBody sections, each a titled horizontal strip of
 * DiscountListBody cards filled by a GridHotAdapter. Data arrives through addAll and clear, and
 * each call redraws the whole list. Tapping a card logs the click to Google Analytics and Firebase
 * under the category given to the constructor, then opens DiscountDetailActivity with the card's
 * id and title.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.pojo.DiscountListBody;
import com.torrolix.weidou.pojo.HotListBody;
import com.torrolix.weidou.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class HotListAdapter extends RecyclerView.Adapter<HotListAdapter.ViewHolder> {

    private List<HotListBody> mDataset;

    private Context mContext;
    private int mWidth;
    private FirebaseAnalytics mFirebaseAnalytics;
    private Tracker mTracker;
    private String mCategory;

    public HotListAdapter(Context context, int width, FirebaseAnalytics analytics, Tracker tracker, String category) {
        this.mContext = context;
        this.mDataset = new ArrayList<>();
        this.mWidth = width;
        this.mFirebaseAnalytics = analytics;
        this.mTracker = tracker;
        this.mCategory = category;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_hot, viewGroup, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row fills the parent's width and wraps its height.
        v.setLayoutParams(params);

        ViewHolder viewHolder = new ViewHolder(v);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);

        viewHolder.mHotRecyclerView.setLayoutManager(linearLayoutManager);

        ViewGroup.LayoutParams recyclerParams = viewHolder.mHotRecyclerView.getLayoutParams();
        // Uses the width passed to the constructor; a width of 1080 gives 720 px plus 64dp in
        // pixels.
        recyclerParams.height = DisplayUtil.dip2px(mContext, 64) + mWidth * 2 / 3;
        viewHolder.mHotRecyclerView.setLayoutParams(recyclerParams);

        int space = DisplayUtil.dip2px(mContext, 16);
        // Added once per holder at creation, so rebinding a recycled row adds no more spacing.
        viewHolder.mHotRecyclerView.addItemDecoration(new SpaceItemDecorationHot(space));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        HotListBody bindItem = mDataset.get(position);
        ArrayList<DiscountListBody> hotItems = bindItem.hotItems;
        // A new inner adapter on each bind replaces the previous one, so a recycled row shows only
        // this section's cards.
        GridHotAdapter hotAdapter = new GridHotAdapter(mContext, mWidth, false, new GridHotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DiscountListBody item) {
                Bundle bundle = new Bundle();
                // item.id must be non-null, since toString is called on it.
                bundle.putString("id", item.id.toString());
                bundle.putString("title", item.title);

                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(mCategory)
                        .setAction("DiscountClick")
                        .setLabel(item.title)
                        .build());
                logEvent(FirebaseAnalytics.Event.SELECT_ITEM, mCategory, "deal_click", item.title);

                Intent intent = new Intent(mContext, DiscountDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });
        holder.mHotRecyclerView.setAdapter(hotAdapter);
        hotAdapter.addAll(hotItems);

        String text = bindItem.title;
        // Every row after the first gets a fixed prefix before its title; the first row shows its
        // title unchanged.
        if (position != 0){
            String leftString = "最热";
            text = leftString + text;
        }
        holder.mTitleView.setText(text);

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Sends a Firebase event with the screen, action and content keys.
     */
    public void logEvent(String event, String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("screen", category);
        bundle.putString("action", action);
        bundle.putString("content", label);
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public TextView mMoreView;
        public View mRootView;
        public RecyclerView mHotRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);

            mTitleView = itemView.findViewById(R.id.txt_category_title);
            mMoreView = itemView.findViewById(R.id.txt_category_more);
            mRootView = itemView.findViewById(R.id.txt_category_more);
            mHotRecyclerView = itemView.findViewById(R.id.grid_hot_item);
        }
    }

    /**
     * Notifies at once, unlike HomeListAdapter.clear.
     */
    public void clear() {
        mDataset.clear();
        this.notifyDataSetChanged();
    }

    public void addAll(List<HotListBody> datas) {
        mDataset.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * The first child gets space on both sides and the others only on their right, so neighbours
     * are one space apart.
     */
    private class SpaceItemDecorationHot extends RecyclerView.ItemDecoration {

        private final int space;

        public SpaceItemDecorationHot(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Add left margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = space;
            }

            outRect.right = space;
        }
    }
}
