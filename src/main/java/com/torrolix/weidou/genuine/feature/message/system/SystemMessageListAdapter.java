/*
 * RecyclerView adapter for the system-message list, built on the pagination adapter and its
 * presenter. createItemViewHolder inflates a row, and ViewHolderMessage caches its views and click
 * handler. bindItemViewHolder fills a row from the SystemMessageModel at that position and styles
 * it by read status. A tap marks the model read locally, asks the presenter to post the read,
 * redraws the row and opens the details screen through the navigator.
 */
package com.torrolix.weidou.genuine.feature.message.system;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.genuine.model.SystemMessageModel;
import com.torrolix.weidou.genuine.navigation.Navigator;
import com.torrolix.weidou.genuine.utils.image.FrescoUtils;
import com.torrolix.weidou.util.DateUtil;
import com.peldezo.pagination.PaginationRecyclerViewAdapter;
import com.peldezo.pagination.PaginationRecyclerViewPresenter;

public class SystemMessageListAdapter extends
        PaginationRecyclerViewAdapter<SystemMessageModel> {

    /**
     * Used only by row clicks to open the details screen.
     */
    Navigator mNavigator;

    public SystemMessageListAdapter(AppCompatActivity activity,
            PaginationRecyclerViewPresenter presenter, Navigator navigator) {
        super(activity, presenter);
        mNavigator = navigator;
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity)
                .inflate(R.layout.item_system_message, parent, false);
        return new ViewHolderMessage(view);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolderMessage vh = (ViewHolderMessage) holder;
        SystemMessageModel model = getItem(position);

        FrescoUtils.loadImageFromUrl(vh.mMessagePicture, model.getImageUrl());

        vh.mTitle.setText(model.getTitle());
        vh.mDec.setText(model.getIntro());
        vh.mUpdatedDate.setText(DateUtil.getCommentTime(mActivity, model.getPublishTime()));
        // A read status of 1 means read: the unread dot is hidden and title and intro turn grey;
        // any other value shows the dot and the darker unread colours.
        if (model.getReadStatus()==1) {
            vh.mNotif.setVisibility(View.GONE);
            vh.mTitle.setTextColor(ContextCompat.getColor(mActivity,R.color.color_A6A6AE));
            vh.mDec.setTextColor(ContextCompat.getColor(mActivity,R.color.color_A6A6AE));
        } else {
            vh.mNotif.setVisibility(View.VISIBLE);
            vh.mTitle.setTextColor(ContextCompat.getColor(mActivity,R.color.color_3D3D4F));
            vh.mDec.setTextColor(ContextCompat.getColor(mActivity,R.color.color_646472));
        }

        // Set on every bind because holders are recycled; the date colour does not depend on read
        // status.
        vh.mUpdatedDate.setTextColor(ContextCompat.getColor(mActivity,R.color.color_C3C3C8));

    }

    class ViewHolderMessage extends RecyclerView.ViewHolder {

        SimpleDraweeView mMessagePicture;

        TextView         mTitle;

        TextView         mDec;

        View             mNotif;

        TextView         mUpdatedDate;


        public ViewHolderMessage(View itemView) {
            super(itemView);
            mMessagePicture = (SimpleDraweeView) itemView.findViewById(R.id.message_picture);
            mTitle = (TextView) itemView.findViewById(R.id.title);
            mDec = (TextView) itemView.findViewById(R.id.dec);
            mNotif = itemView.findViewById(R.id.notif);
            mUpdatedDate = (TextView) itemView.findViewById(R.id.updated_date);

            itemView.setOnClickListener(view -> {
                // The position is read at click time, since rows may have moved after binding.
                SystemMessageModel systemMessageModel = getItem(getAbsoluteAdapterPosition());
                // A null model skips the whole handler; the presenter cast below assumes the
                // adapter was given a SystemMessageListPaginationPresenter, as
                // SystemMessageListFragment does.
                if (systemMessageModel != null) {
                    systemMessageModel.setReadStatus(1);
                    ((SystemMessageListPaginationPresenter) mPresenter).postReadMessage(systemMessageModel);
                    notifyItemChanged(getAbsoluteAdapterPosition());
                    int sysMsgID = systemMessageModel.getId();
                    String url = systemMessageModel.getContent();
                    String title = systemMessageModel.getTitle();
                    // An id of -1 opens nothing, though the row is still marked read above.
                    if (sysMsgID != -1) {
                        mNavigator.systemMessageDetails(mActivity, sysMsgID, url, title);
                    }
                }
            });
        }

    }
}
