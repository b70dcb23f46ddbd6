/*
 * RecyclerView adapter that shows each selected topic name as a "#name" row. The row count and the
 * text both come from the selected-topics list, so that list is the only data the rows show.
 */
package com.torrolix.weidou.genuine.feature.treasure.post;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torrolix.weidou.R;
import com.torrolix.weidou.bean.SearchTopicBean;
import com.torrolix.weidou.genuine.feature.treasure.post.topic.PostTopicActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicActivityAdapter extends RecyclerView.Adapter {

    List<SearchTopicBean> bean;

    private static final int TYPE_TOPIC = 2;
    /**
     * mContext is used to inflate the rows.
     */
    private final Activity mContext, mActivity;
    private List<String> mSelectedTopics;

    /**
     * Stores the caller's list without copying it. Later changes to that list appear only after a
     * notify call.
     */
    public TopicActivityAdapter(Activity context, Activity activity, List<String> selectedTopics) {
        this.mSelectedTopics = selectedTopics;
        this.mContext = context;
        this.mActivity = activity;
    }

    /**
     * Replaces the list reference and redraws every row. Passing null makes getItemCount throw.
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
        // Every row uses the item_topic layout, whatever view type is passed in.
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
        mActivity.startActivityForResult(intent, 12345);
    }

    /**
     * There is a single view type, so every holder can be cast to TopicViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_TOPIC;
    }


    /**
     * Looks up the topic_item TextView once when the row is created, so binding only sets its
     * text.
     */
    static class TopicViewHolder extends RecyclerView.ViewHolder {

        TextView mTopicItem;

        public TopicViewHolder(View itemView) {
            super(itemView);

            mTopicItem = itemView.findViewById(R.id.topic_item);
        }
    }
}
