package com.torrolix.weidou.view.hintview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.torrolix.weidou.view.RollPagerView;

/**
 * Pages that go round: with more than one page the pager gets a very large page count and
 * every position shows page {@code position % getRealCount()}, so swiping (or auto play) past the
 * last page shows the first again.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    /** Pages offered to the pager when looping; large enough never to reach either end. */
    static final int LOOP_COUNT = 10000;

    private final RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        mRollPagerView = rollPagerView;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : LOOP_COUNT;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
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

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mRollPagerView != null) {
            mRollPagerView.onDataSetChanged();
        }
    }
}
