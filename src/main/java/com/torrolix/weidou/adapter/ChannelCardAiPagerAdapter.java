package com.torrolix.weidou.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torrolix.weidou.bean.AIInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of one batch of AI shop cards in a channel: each page shows the shop's name and
 * description. The batch flags only tell the host where it is in the sequence of batches.
 */
public class ChannelCardAiPagerAdapter extends PagerAdapter {

    private final List<AIInfo> mItems = new ArrayList<>();
    private boolean mFirstBatch;
    private boolean mLastBatch;

    public void setData(List<AIInfo> items, boolean firstBatch, boolean lastBatch) {
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
        mFirstBatch = firstBatch;
        mLastBatch = lastBatch;
        notifyDataSetChanged();
    }

    /** The card on the page, or null outside the batch. */
    public AIInfo getItem(int position) {
        return position >= 0 && position < mItems.size() ? mItems.get(position) : null;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        AIInfo info = mItems.get(position);
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(container.getContext());
        name.setText(info.getMallName());
        TextView description = new TextView(container.getContext());
        description.setText(info.getMallDescription());
        page.addView(name);
        page.addView(description);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
