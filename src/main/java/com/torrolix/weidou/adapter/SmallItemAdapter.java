/*
 * Shows GeneralListBody items as fixed-width cells, each with a remotely loaded image and a title,
 * and reports taps through a listener supplied by the caller. The RecyclerView calls
 * onCreateViewHolder to inflate cells and onBindViewHolder to fill them from mDataset. Only clear
 * and addAll change mDataset, and each ends with a full refresh. The cell width and the
 * title-centering choice are fixed at construction and applied the same way to every cell.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.pojo.GeneralListBody;

import java.util.ArrayList;
import java.util.List;

public class SmallItemAdapter extends RecyclerView.Adapter<SmallItemAdapter.ViewHolder> {

    private Context mContext;
    private List<GeneralListBody> mDataset;
    /**
     * Width handed to LayoutParams on every bind, so it is read as pixels or as a LayoutParams
     * constant such as MATCH_PARENT.
     */
    private int mWidth;
    private boolean mCenterTitle;

    public interface OnItemClickListener {
        void onItemClick(GeneralListBody body);
    }

    private final OnItemClickListener mListener;

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mTitleView;
        public SimpleDraweeView mImageView;
        public View mRootView;

        public ViewHolder(View v) {
            super(v);

            mTitleView = (TextView) v.findViewById(R.id.txt_hot_item_title);
            mImageView = (SimpleDraweeView) v.findViewById(R.id.img_hot_item);
            mRootView = v.findViewById(R.id.layout_grid_hot_item);
        }

        /**
         * The listener is replaced on every bind, so a recycled cell reports the item it shows
         * now, not the one it held before.
         */
        public void bind(final GeneralListBody conferenceBillBody,
                         final OnItemClickListener listener) {

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(conferenceBillBody);
                }
            });
        }

    }

    public SmallItemAdapter(Context context, int width, boolean centerTitle, OnItemClickListener listener) {
        mContext = context;
        mDataset = new ArrayList<GeneralListBody>();
        mWidth = width;
        mListener = listener;
        mCenterTitle = centerTitle;
    }

    @Override    // Create new views (invoked by the layout manager)
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_hot, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override    // Replace the contents of a view (invoked by the layout manager)
    public void onBindViewHolder(ViewHolder holder, int position) {

        GeneralListBody generalListBody = mDataset.get(position);

        String imgUrl = generalListBody.post_image;

        // A null or empty URL clears the image; without this branch a recycled cell would keep the
        // previous item's picture.
        if (imgUrl != null && !imgUrl.equals("")) {

            Uri uri = Uri.parse(imgUrl);

            holder.mImageView.setImageURI(uri);

        } else {
            holder.mImageView.setImageURI((Uri) null);
        }

        holder.mTitleView.setText(generalListBody.title);
        // Gravity is only ever set, never reset; recycled cells stay consistent because the flag
        // is the same for every cell of one adapter.
        if (mCenterTitle) {
            holder.mTitleView.setGravity(Gravity.CENTER);
        }

        // Width is forced to mWidth and height wraps the content, and this is reapplied on each
        // bind.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                mWidth, LinearLayout.LayoutParams.WRAP_CONTENT);

        holder.mRootView.setLayoutParams(params);

        holder.bind(generalListBody, mListener);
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
     * Appends after the existing items and redraws the whole list rather than notifying only the
     * inserted range.
     */
    public void addAll(List<GeneralListBody> bodies) {
        mDataset.addAll(bodies);
        notifyDataSetChanged();
    }

}
