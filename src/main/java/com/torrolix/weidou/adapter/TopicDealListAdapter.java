/*
 * Shows DiscountListBody items as cells, each with a remotely loaded image and a title, and
 * forwards taps to a listener given by the caller. onBindViewHolder fills each cell from mDataset.
 * mDataset changes only through clear, addAll or clearAndAddAll, and each of these ends with a
 * full refresh of the list. The title-centering choice is fixed at construction.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.pojo.DiscountListBody;

import java.util.ArrayList;
import java.util.List;

public class TopicDealListAdapter extends RecyclerView.Adapter<TopicDealListAdapter.ViewHolder> {

    private Context mContext;
    private List<DiscountListBody> mDataset;
    private int mWidth;
    private boolean mCenterTitle;

    public interface OnItemClickListener {
        void onItemClick(DiscountListBody body);
    }

    private final OnItemClickListener mListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTitleView;
        public SimpleDraweeView mImageView;

        public ViewHolder(View v) {
            super(v);

            mTitleView = (TextView) v.findViewById(R.id.item_title);
            mImageView = (SimpleDraweeView) v.findViewById(R.id.item_image);
        }

        /**
         * The listener is replaced on every bind, so a recycled cell reports the deal it currently
         * shows.
         */
        public void bind(final DiscountListBody conferenceBillBody,
                         final OnItemClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(conferenceBillBody);
                }
            });
        }

    }

    public TopicDealListAdapter(Context context, int width, boolean centerTitle, OnItemClickListener listener) {
        mContext = context;
        mDataset = new ArrayList<DiscountListBody>();
        mWidth = width;
        mListener = listener;
        mCenterTitle = centerTitle;
    }

    @Override    // Create new views (invoked by the layout manager)
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_page_item, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override    // Replace the contents of a view (invoked by the layout manager)
    public void onBindViewHolder(ViewHolder holder, int position) {

        DiscountListBody discountListBody = mDataset.get(position);

        String imgUrl = discountListBody.post_image;

        // A null or empty URL clears the image, so a recycled cell does not keep the previous
        // deal's picture.
        if (imgUrl != null && !imgUrl.equals("")) {

            Uri uri = Uri.parse(imgUrl);

            holder.mImageView.setImageURI(uri);

        } else {
            holder.mImageView.setImageURI((Uri) null);
        }

        holder.mTitleView.setText(discountListBody.title);
        // Gravity is only ever set, never reset; this stays consistent because the flag is the
        // same for every cell of one adapter.
        if (mCenterTitle) {
            holder.mTitleView.setGravity(Gravity.CENTER);
        }

        holder.bind(discountListBody, mListener);
    }

    @Override
    public int getItemCount() {

        return mDataset.size();

    }

    public void clear() {

        mDataset.clear();
        notifyDataSetChanged();

    }

    /**
     * Appends after the existing items and redraws the whole list.
     */
    public void addAll(List<DiscountListBody> bodies) {
        mDataset.addAll(bodies);
        notifyDataSetChanged();
    }

    /**
     * Replaces the contents with a single change notification, instead of the two that clear
     * followed by addAll would send.
     */
    public void clearAndAddAll(List<DiscountListBody> bodies) {
        mDataset.clear();
        mDataset.addAll(bodies);
        notifyDataSetChanged();
    }

}
