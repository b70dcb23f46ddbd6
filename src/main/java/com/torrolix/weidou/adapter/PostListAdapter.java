/*
 * A RecyclerView adapter for a post list that may begin with one carousel row of popular items.
 * When mPopularDataset is not empty, position 0 is a TYPE_SINGLE row holding a ViewPager with a
 * dots indicator, and each later position p shows mDataset[p - 1]; otherwise every position is a
 * TYPE_ITEM row mapped straight onto mDataset. getItemCount, getItemViewType and onBindViewHolder
 * all test the same non-empty condition, so the offset stays consistent. addItems appends posts,
 * addPopularPosts swaps the carousel list and clear empties both, each followed by a full refresh.
 * Clicking a post row passes its PostListBody to the listener.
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
import com.torrolix.weidou.pojo.GeneralListBody;
import com.torrolix.weidou.pojo.PostListBody;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //Properties
    private final String TAG = "PostListAdapter";

    private Context mContext;

    private List<PostListBody> mDataset;
    /**
     * Its emptiness decides whether the header row exists; addPopularPosts stores the caller's
     * list itself, not a copy, so clear also empties that caller's list.
     */
    private List<GeneralListBody> mPopularDataset;

    private final OnItemClickListener mListener;

    /**
     * These two values are what getItemViewType returns and what onCreateViewHolder switches on;
     * any other value reaches the exception below.
     */
    public static final int TYPE_ITEM = 1; // 帖子正文
    private static final int TYPE_SINGLE = 2;// 最近热门

    // Constructor
    public PostListAdapter(Context context, OnItemClickListener listener) {
        mContext = context;
        mDataset = new ArrayList<>();
        mPopularDataset = new ArrayList<>();
        mListener = listener;
    }

    // Click Listener interface
    public interface OnItemClickListener {
        void onItemClick(PostListBody item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses the layout from the view type: listview_post for posts, single_page_view for the
        // carousel header.
        switch (viewType) {
            case TYPE_ITEM:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.listview_post, parent, false);
                return new ViewHolder(view);
            case TYPE_SINGLE:
                View view2 = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.single_page_view, parent, false);

                SingleViewHolder holder = new SingleViewHolder(view2);
                // Each header holder gets its own pager adapter once, at creation;
                // onBindViewHolder only refills it, so pages are not rebuilt from a fresh adapter
                // on every bind.
                SingleItemPagerAdapter adpater = new SingleItemPagerAdapter(mContext);
                holder.mPager.setAdapter(adpater);
                // The indicator is linked after the pager has its adapter.
                holder.mDotsIndicator.setViewPager(holder.mPager);

                return holder;
        }
        // Reached only for a view type other than 1 or 2.
        throw new RuntimeException("there is no type that matches the type " + viewType +
                " + make sure your using types correctly");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ViewHolder) {

            //to get the actual position of the real list
            int p = position;
            // Skips the header slot. Example: 3 popular items and 5 posts give a count of 6,
            // position 1 binds mDataset[0] and position 5 binds mDataset[4].
            if (mPopularDataset.size() > 0) {
                p = p - 1;
            }

            // populate the views with data
            ViewHolder mHolder = (ViewHolder) holder;
            PostListBody item = mDataset.get(p);
            Uri uri = Uri.parse(item.post_image);
            mHolder.mImageView.setImageURI(uri);
            mHolder.mTitleView.setText(item.title);
            // Slashes become dashes as in the hot list, e.g. "12/3" shows "12-3"; item.date must
            // not be null.
            if (item.date.contains("/")){ // api date format problem
                mHolder.mDateView.setText(item.date.replace("/","-"));
            } else {
                mHolder.mDateView.setText(item.date);
            }

            // bind the click event
            mHolder.bind(item, mListener);
        } else if (holder instanceof SingleViewHolder) {

            // populate the views with data
            SingleViewHolder mHolder = (SingleViewHolder) holder;

            ((SingleItemPagerAdapter) mHolder.mPager.getAdapter()).addItems(mPopularDataset);

            // The header title comes from a string resource, so it follows the app's locale.
            String title = mContext.getString(R.string.text_recent_popular_articles);
            mHolder.mTitleView.setText(title);

        }
    }

    @Override
    public int getItemCount() {
        int mCount = mDataset.size();

        // With no popular items there is no header and the count is the post count alone.
        if (mPopularDataset.size() > 0) {
            // adding 1 for the single item view
            mCount = mCount + 1;
        }
        return mCount;
    }


    @Override
    public int getItemViewType(int position) {

        // Only position 0 can be the header, and only while popular items exist.
        if (mPopularDataset.size() > 0) {
            if (position == 0) {
                return TYPE_SINGLE;
            } else {
                return TYPE_ITEM;
            }
        } else {

            return TYPE_ITEM;
        }

    }

    public void clear() {
        mDataset.clear();

        // Clearing the popular list too removes the header row, so the next refresh shows no
        // carousel until addPopularPosts is called again.
        mPopularDataset.clear();

        // Notify the adapter's data has changed
        notifyDataSetChanged();
    }

    // add items to adapter
    public void addItems(List<PostListBody> list) {
        // Appends posts only; the header row and its contents are left as they are.
        mDataset.addAll(list);

        // Notify the adapter's data has changed
        notifyDataSetChanged();
    }

    // add a popular articles
    public void addPopularPosts(List<GeneralListBody> listBodies) {

        // Replaces rather than appends, so the carousel shows just the latest list; an empty list
        // removes the header.
        mPopularDataset = listBodies;

        // Notify the adapter's data has changed
        notifyDataSetChanged();
    }


    // View Holder for Items
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public View mRootView;
        public SimpleDraweeView mImageView;
        public TextView mTitleView, mDateView;


        public ViewHolder(View itemView) {
            super(itemView);
            mTitleView = itemView.findViewById(R.id.txt_subtitle_shop);
            mDateView = itemView.findViewById(R.id.txt_date);
            mImageView = itemView.findViewById(R.id.img_shop);
            mRootView = itemView.findViewById(R.id.discount_post);
        }

        public void bind(final PostListBody item, final OnItemClickListener listener) {

            // Rebinding sets a new listener, so a recycled row reports its current post.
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
