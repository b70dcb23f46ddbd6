/*
 * RecyclerView adapter that shows each selected topic name as a "#name" row, like the
 * activity-based adapter but holding a Fragment. Row count and text both come from the
 * selected-topics list, and every row uses one view type and layout.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.genuine.feature.treasure.post.topic.PostTopicActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter {

    List<SearchTopicBean> bean;

    private static final int TYPE_TOPIC = 2;
    /**
     * Used as the inflater context for rows.
     */
    private Activity mContext;
    private Fragment mFragment;
    private List<String> mSelectedTopics;

    /**
     * Keeps the caller's list by reference, so the caller's later changes appear only after a
     * notify call.
     */
    public TopicAdapter(Activity context, Fragment fragment, List<String> selectedTopics) {
        this.mSelectedTopics = selectedTopics;
        this.mContext = context;
        this.mFragment = fragment;
    }

    /**
     * Swapping the list redraws every row. A null list makes getItemCount throw.
     */
    public void setSelectedTopics(List<String> selectedTopics) {
        this.mSelectedTopics = selectedTopics;
        notifyDataSetChanged();
    }

    public void setRemList(List<SearchTopicBean> bean) {
        this.bean = bean;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int type) {
        View artistItemView = LayoutInflater.from(mContext).inflate(
                R.layout.item_topic, viewGroup, false);
        return new TopicViewHolder(artistItemView);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 final int position) {
        ((TopicViewHolder) viewHolder).mTopicItem.setText(String.format("#%s", mSelectedTopics.get(position)));
    }

    @Override
    public int getItemCount() {
        return mSelectedTopics.size();
    }

    private void goToTopic() {
        Intent intent = PostTopicActivity.getCallingIntent(mContext, (ArrayList<String>) mSelectedTopics);
        intent.putExtra("rem", (Serializable) bean);
        mFragment.startActivityForResult(intent, 12345);
    }

    /**
     * A single type, so onBindViewHolder's cast to TopicViewHolder always matches holders made
     * here.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_TOPIC;
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. It looks up the
     * topic_item view once per row.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder {

        TextView mTopicItem;

        public TopicViewHolder(View itemView) {
            super(itemView);

            mTopicItem = itemView.findViewById(R.id.topic_item);
        }
    }
}
