/*
 * A RecyclerView adapter that shows a flat list of hot articles, one listview_post row per
 * HotArticleBean, with the image loaded from a URI, the title and the date. Callers fill it with
 * addItems and empty it with clear, and each call redraws the whole list through
 * notifyDataSetChanged. Every position maps straight onto mDataset with no offset. Binding a row
 * attaches a click handler that passes that row's bean to the listener supplied in the
 * constructor.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.entity.HotArticleBean;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class PostHotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //Properties
    private final String TAG = "PostHotListAdapter";

    private Context mContext;

    /**
     * Backing list, empty at construction; only addItems grows it and clear empties it, so adapter
     * position equals list index.
     */
    private List<HotArticleBean> mDataset;

    /**
     * Handed to each row on bind and called with the row's bean on click; it is not checked for
     * null here.
     */
    private final OnItemClickListener mListener;

    // Constructor
    public PostHotListAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mDataset = new ArrayList<>();
        mListener = listener;
    }

    // Click Listener interface
    public interface OnItemClickListener {
        void onItemClick(HotArticleBean item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching here would
        // add it to the parent twice.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_post, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only builds ViewHolder, so this guard holds and the cast below cannot
        // fail.
        if (holder instanceof ViewHolder) {

            int p = position;

            // populate the views with data
            ViewHolder mHolder = (ViewHolder) holder;
            HotArticleBean item = mDataset.get(p);
            // SimpleDraweeView loads the image from the parsed URI itself, so binding returns
            // before the image arrives.
            Uri uri = Uri.parse(item.getImage());
            mHolder.mImageView.setImageURI(uri);
            mHolder.mTitleView.setText(item.getTitle());
            // Dates with slashes are shown with dashes, e.g. "12/3" becomes "12-3"; other dates
            // are shown as given, and getDate must not be null for contains.
            if (item.getDate().contains("/")){ // api date format problem
                mHolder.mDateView.setText(item.getDate().replace("/","-"));
            } else {
                mHolder.mDateView.setText(item.getDate());
            }
            // bind the click event
            mHolder.bind(item, mListener);
        }
    }

    @Override
    public int getItemCount() {
        // No header row in this adapter, so the count is just the list size.
        int mCount = mDataset.size();
        return mCount;
    }

    public void clear() {
        mDataset.clear();

        // Notify the adapter's data has changed
        notifyDataSetChanged();
    }

    // add items to adapter
    public void addItems(List<HotArticleBean> list) {
        // Appends after any existing items; the full refresh redraws every visible row, not only
        // the new range.
        mDataset.addAll(list);

        // Notify the adapter's data has changed
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type, so every row shares a single recycled pool and layout.
        return 0;
    }


    // View Holder for Items
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View mRootView;
        public SimpleDraweeView mImageView;
        public TextView mTitleView, mDateView;


        /**
         * Looks up the row's views once per inflation so later binds reuse them instead of
         * searching the tree again.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.txt_subtitle_shop);
            mDateView = itemView.findViewById(R.id.txt_date);
            mImageView = itemView.findViewById(R.id.img_shop);
            mRootView = itemView.findViewById(R.id.discount_post);
        }

        public void bind(final HotArticleBean item, final OnItemClickListener listener) {

            // A new listener is set on every bind, so a recycled row reports its current item and
            // not the one it showed before.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    // View Holder for Single item
    public static class SingleViewHolder extends RecyclerView.ViewHolder {

        public View mRootView;
        public TextView mTitleView;
        public ViewPager mPager;
        public WormDotsIndicator mDotsIndicator;

        public SingleViewHolder(View itemView) {
            super(itemView);

            mPager = itemView.findViewById(R.id.view_pager);
            mDotsIndicator = itemView.findViewById(R.id.dots_indicator);
            mRootView = itemView.findViewById(R.id.single_page);
            mTitleView = itemView.findViewById(R.id.txt_title);
        }


    }
}
