/*
 * A ViewPager adapter that shows one single_page_item page per GeneralListBody, with image and
 * title. On tap, a non-empty url is opened with ACTION_VIEW; with an empty url the type decides:
 * "deal" opens DiscountDetailActivity, "topic" opens TopicDetailActivity, both with the id as the
 * String extra "id", and any other type opens nothing. addTopicofDay replaces the whole list and
 * notifies the pager. Pages are plain Views added in instantiateItem, matched by identity and
 * removed in destroyItem.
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
import com.torrolix.weidou.activity.TopicDetailActivity;
import com.torrolix.weidou.pojo.GeneralListBody;

import java.util.ArrayList;
import java.util.List;

public class SingleTopicPagerAdapter extends PagerAdapter {

    private List<GeneralListBody> mDataset;
    private Context context;

    public SingleTopicPagerAdapter(Context mContext) {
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


        // Unlike SingleItemPagerAdapter, the image string is parsed without an empty check.
        mImageView.setImageURI(Uri.parse(mDataset.get(position).post_image));
        mTitleView.setText(mDataset.get(position).title);

        final GeneralListBody shownBody = mDataset.get(position);


        listItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The item this page was built from, so the click opens what the page shows.
                GeneralListBody body = shownBody;

                // url must not be null; an empty url means the item opens inside the app, and any
                // other value is treated as an external link.
                if (body.url.isEmpty()) {

                    // A String switch needs a non-null type; values other than the two cases match
                    // nothing and the tap does nothing.
                    switch (body.type) {

                        case "deal":
                            Intent intent = new Intent(context, DiscountDetailActivity.class);
                            intent.putExtra("id", body.id.toString());
                            context.startActivity(intent);
                            break;

                        case "topic":
                            Intent intent1 = new Intent(context, TopicDetailActivity.class);
                            intent1.putExtra("id", body.id.toString());
                            context.startActivity(intent1);
                            break;

                    }

                } else {

                    // ACTION_VIEW lets the system choose the app that handles this URI, e.g. a
                    // browser for an http link.
                    Uri uri = Uri.parse(body.url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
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
        // Identity comparison works because each page's key is its own view.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // add the list of items for the view pager
    public void addTopicofDay(List<GeneralListBody> dayList) {
        // Clearing first makes each call a full replacement rather than an append.
        mDataset.clear();
        mDataset.addAll(dayList);
        notifyDataSetChanged();
    }
}
