/*
 * A ViewPager adapter that shows one single_page_item page per DiscountListBody, with its image
 * and title, and opens DiscountDetailActivity for that deal on tap. addDealofDay replaces the
 * whole list and notifies the pager. Pages are plain Views: instantiateItem adds the page to the
 * container and returns it as its key, isViewFromObject compares by identity, and destroyItem
 * removes that same view.
 */
package com.torrolix.weidou.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torrolix.weidou.R;
import com.torrolix.weidou.activity.DiscountDetailActivity;
import com.torrolix.weidou.pojo.DiscountListBody;

import java.util.ArrayList;
import java.util.List;

public class SingleDealPagerAdapter extends PagerAdapter {

    private List<DiscountListBody> mDataset;
    private Context context;

    public SingleDealPagerAdapter(Context mContext) {
        mDataset = new ArrayList<>();
        context = mContext;
    }


    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Not attached on inflation; it is added to the container explicitly before returning.
        View listItem = LayoutInflater.from(container.getContext())
                .inflate(R.layout.single_page_item, container, false);


        final SimpleDraweeView mImageView;
        mImageView = (SimpleDraweeView) listItem.findViewById(R.id.item_image);


        final TextView mTitleView;
        mTitleView = (TextView) listItem.findViewById(R.id.item_title);


        // position must be below getCount; the pager only asks for positions in that range.
        mImageView.setImageURI(Uri.parse(mDataset.get(position).post_image));
        mTitleView.setText(mDataset.get(position).title);


        final DiscountListBody item = mDataset.get(position);
        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DiscountDetailActivity.class);
                // The click uses the deal this page was built from, so it matches what the page
                // shows. The id is sent as a String extra "id" and must not be null.
                intent.putExtra("id", item.id.toString());
                context.startActivity(intent);
            }
        });


        // The pager expects instantiateItem to add the page itself; the returned view doubles as
        // the key the pager passes back later.
        container.addView(listItem);
        return listItem;

    }

    @Override
    public int getCount() {
        return mDataset.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because the key returned by instantiateItem is the page view
        // itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes exactly the view created for this page, since the key is that view.
        container.removeView((View) object);
    }

    // add the list of items for the view pager
    public void addDealofDay(List<DiscountListBody> dayList) {
        // Clearing first makes each call a full replacement, so repeated calls do not pile up
        // duplicate pages.
        mDataset.clear();
        mDataset.addAll(dayList);
        notifyDataSetChanged();
    }
}
