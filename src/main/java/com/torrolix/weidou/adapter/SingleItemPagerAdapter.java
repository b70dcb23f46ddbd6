/*
 * A ViewPager adapter for the popular-items carousel that PostListAdapter puts in its header row,
 * one single_page_item page per GeneralListBody with image and title. A tap opens
 * DiscountDetailActivity when type is "deal" and PostDetailActivity for any other type, including
 * null, each with the id sent as the String extra "id". addItems replaces the list and notifies
 * the pager. Pages are plain Views added in instantiateItem, matched by identity and removed in
 * destroyItem.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.activity.PostDetailActivity;
import com.torrolix.weidou.pojo.GeneralListBody;

import java.util.ArrayList;
import java.util.List;

public class SingleItemPagerAdapter extends PagerAdapter {

    private List<GeneralListBody> mDataset;
    private Context context;

    public SingleItemPagerAdapter(Context mContext) {
        mDataset = new ArrayList<>();
        context = mContext;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View listItem = LayoutInflater.from(container.getContext())
                .inflate(R.layout.single_page_item, container, false);


        final SimpleDraweeView mImageView;
        mImageView = (SimpleDraweeView) listItem.findViewById(R.id.item_image);


        final TextView mTitleView;
        mTitleView = (TextView) listItem.findViewById(R.id.item_title);


        // Read once and captured, so the page and its click both use the same item.
        final GeneralListBody body = mDataset.get(position);

        String post_image = body.post_image;
        // TextUtils.isEmpty is true for null or empty, and then no URI is set, so the image view
        // stays as inflated.
        if (!TextUtils.isEmpty(post_image)) {
            mImageView.setImageURI(Uri.parse(post_image));
        }

        mTitleView.setText(body.title);


        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling equals on the literal keeps a null type from throwing; it simply takes
                // the post branch.
                if ("deal".equals(body.type)) {
                    Intent intent = new Intent(context, DiscountDetailActivity.class);
                    // id must not be null for toString.
                    intent.putExtra("id", body.id.toString());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PostDetailActivity.class);
                    intent.putExtra("id", body.id.toString());
                    context.startActivity(intent);
                }
            }
        });


        // Added here because the pager expects instantiateItem to attach the page; the view is
        // also the returned key.
        container.addView(listItem);
        return listItem;

    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // add the list of items for the view pager
    public void addItems(List<GeneralListBody> dayList) {
        // Clearing first makes each call a full replacement, so rebinding the header does not
        // duplicate pages.
        mDataset.clear();
        mDataset.addAll(dayList);
        notifyDataSetChanged();
    }
}
