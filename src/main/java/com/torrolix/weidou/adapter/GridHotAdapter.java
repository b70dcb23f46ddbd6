/*
 * Shows a list of DiscountListBody items as fixed-width cells, each with an image loaded from the
 * item's post_image URL and the item's title. The width and the choice to centre titles are set
 * once in the constructor and applied to every bound row. onBindViewHolder fills a recycled
 * ViewHolder by position and calls ViewHolder.bind, so a tap hands that row's current item to the
 * listener. The backing list is private, and changes only through clear, addAll and
 * clearAndAddAll, each of which redraws the whole grid with notifyDataSetChanged.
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
import com.torrolix.weidou.pojo.DiscountListBody;

import java.util.ArrayList;
import java.util.List;

public class GridHotAdapter extends RecyclerView.Adapter<GridHotAdapter.ViewHolder> {
    private Context mContext;
    private List<DiscountListBody> mDataset;
    private int mWidth;
    private final OnItemClickListener mListener;
    /**
     * Fixed for the adapter's life, so when it is true every row gets centred and a recycled row
     * never needs its gravity reset.
     */
    private boolean mCenterTitle;

    public interface OnItemClickListener {
        void onItemClick(DiscountListBody item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTitleView;
        public SimpleDraweeView mImageView;
        public View mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.txt_hot_item_title);
            mImageView = itemView.findViewById(R.id.img_hot_item);
            mRootView = itemView.findViewById(R.id.layout_grid_hot_item);
        }

        /**
         * Runs on every bind and replaces the previous click listener, so a recycled view reports
         * the item now at its position, not the one it first showed.
         */
        public void bind(final DiscountListBody item, final OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public GridHotAdapter(Context context, int width,boolean centerTitle, OnItemClickListener listener) {
        mContext = context;
        mDataset = new ArrayList<>();
        mWidth = width;
        mListener = listener;
        mCenterTitle = centerTitle;
    }

    @Override
    public GridHotAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                                    int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.grid_hot, parent, false);

        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(GridHotAdapter.ViewHolder holder, int position) {
        final DiscountListBody hotItem = mDataset.get(position);
        String imageUrl = hotItem.post_image;
        // A null or empty image URL clears the view, so a recycled row does not keep the image
        // it showed before.
        if (imageUrl != null && !imageUrl.equals("")) {
            Uri imageUri = Uri.parse(imageUrl);
            holder.mImageView.setImageURI(imageUri);
        } else {
            holder.mImageView.setImageURI((Uri) null);
        }
        holder.mTitleView.setText(hotItem.title);
        // Gravity is only ever set, never cleared, which is consistent because the flag is the
        // same for all rows.
        if(mCenterTitle) {
            holder.mTitleView.setGravity(Gravity.CENTER);
        }
        // A new params object on each bind forces the root to mWidth pixels wide with height
        // wrapping its content; for example, a width of 300 makes every cell 300 pixels wide
        // whatever its title length.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mWidth,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.mRootView.setLayoutParams(params);
        holder.bind(hotItem, mListener);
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
     * Appends after the existing items without removing duplicates, then redraws every row, not
     * just the new range.
     */
    public void addAll(List<DiscountListBody> discounts) {
        mDataset.addAll(discounts);
        notifyDataSetChanged();
    }

    /**
     * Clears and refills inside one call, so the view is notified only once and never draws an
     * empty state in between.
     */
    public void clearAndAddAll(List<DiscountListBody> discounts) {
        mDataset.clear();
        mDataset.addAll(discounts);
        notifyDataSetChanged();
    }
}
